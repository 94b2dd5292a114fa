/*
 * Callback that records the item in the history node and then plays it through the controller.
 */
package studio.daldefen.ottnavigator;

import app.epg.Dispatcher;
import app.epg.MediaNode;
import app.playlist3.VodItem;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import app.core.AppGlobals;

public final class SaveAndPlayAction implements Function0 {
   public final VodItem item;
   public final VodPlaybackController player;

   public SaveAndPlayAction(VodItem item, VodPlaybackController player) {
      this.item = item;
      this.player = player;
   }

   @Override
   public final Object invoke() {
      Lazy handlerLazy = AppGlobals.mainHandler;
      MediaNode history = Dispatcher.historyTask;
      VodItem current = this.item;
      // History is written before playItem, so the entry exists even if playback setup throws.
      history.addHistoryEntry(current);
      this.player.playItem(current, true, true);
      return Unit.INSTANCE;
   }
}
