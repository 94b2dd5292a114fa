/*
 * Adapts a PlayStreamTask to Runnable so it can be posted on a Handler; any exception the task
 * throws is logged, not rethrown.
 */
package studio.daldefen.ottnavigator;

import app.core.AppGlobals;

import kotlin.jvm.functions.Function0;

public final class DelayedPlayTask implements Runnable {
   public final Function0 task;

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
