package studio.daldefen.ottnavigator;

import core.AppGlobals;

/**
 * Shows the controls once playback is ready. Errors are only logged.
 */
public final class RefreshTask implements Runnable {
   public final VodPlaybackController owner;

   public RefreshTask(VodPlaybackController owner) {
      this.owner = owner;
   }

   @Override
   public final void run() {
      try {
         owner.showControls(true);
      } catch (Exception e) {
         AppGlobals.logError(e, null);
      }
   }
}
