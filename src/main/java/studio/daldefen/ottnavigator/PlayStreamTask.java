/*
 * Loads the controller's current stream into its ExoPlayer and starts it. It builds a media source
 * from vodInfo's URL, user agent, referer and item with the chosen stream type, then prepares the
 * player and sets play-when-ready.
 */
package studio.daldefen.ottnavigator;

import app.player.MediaSources;
import app.playlist3.VodItem;

import com.google.android.exoplayer2.SimpleExoPlayer;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class PlayStreamTask implements Function0 {
   public final String streamType;
   public final VodPlaybackController controller;

   public PlayStreamTask(VodPlaybackController controller, String streamType) {
      this.controller = controller;
      this.streamType = streamType;
   }

   @Override
   public final Object invoke() {
      VodPlaybackController owner = this.controller;
      SimpleExoPlayer player = owner.player;
      if (player != null) {
         Lazy defaults = MediaSources.defaults;
         VodPlaybackController.VodInfo info = owner.vodInfo;
         String url = info.url;
         String userAgent = info.userAgent;
         String referer = info.referer;
         VodItem item = info.item;
         String type = streamType;
         player.setMediaSource(MediaSources.createMediaSource(owner.activity, url, type, null, userAgent, referer, item, null, 136));
      }

      // owner.player is read again before each step, so each call is skipped on its own when no
      // player is set.
      SimpleExoPlayer preparing = owner.player;
      if (preparing != null) {
         preparing.prepare();
      }

      SimpleExoPlayer starting = owner.player;
      if (starting != null) {
         starting.setPlayWhenReady(true);
      }

      return Unit.INSTANCE;
   }
}
