package studio.daldefen.ottnavigator;

import core.AppGlobals;

import functions.Callback;

/**
 * Lets a PlayStreamTask be posted to a Handler. Errors are logged, not thrown.
 */
public final class DelayedPlayTask implements Runnable {
   public final Callback task;

   public DelayedPlayTask(PlayStreamTask task) {
      this.task = task;
   }

   @Override
   public final void run() {
      try {
         task.invoke();
      } catch (Exception e) {
         AppGlobals.logError(e, null);
      }
   }
}
