/*
 * Seeks the controller's player to a saved watch position given in seconds; a missing player skips
 * the seek, and any exception is logged.
 */
package studio.daldefen.ottnavigator;

import com.google.android.exoplayer2.SimpleExoPlayer;

import app.core.AppGlobals;

public final class ResumeSeekTask implements Runnable {
   public final int position;
   public final VodPlaybackController controller;

   public ResumeSeekTask(VodPlaybackController controller, int position) {
      this.controller = controller;
      this.position = position;
   }

   @Override
   public final void run() {
      try {
         SimpleExoPlayer player = controller.player;
         if (player != null) {
            // Lands one second early: position 95 seeks to 94000 ms.
            player.seekTo((position - 1) * 1000L);
         }
      } catch (Exception e) {
         AppGlobals.logError(e, null);
      }
   }
}
