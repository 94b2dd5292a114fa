/*
 * Closes the loading dialog, then shows a confirm prompt titled from a string resource with the
 * item's display name. The prompt's callbacks are FinishActivityAction and SaveAndPlayAction. With
 * no item, it finishes the activity instead.
 */
package studio.daldefen.ottnavigator;

import app.dialog.ActionSheet;
import app.dialog.LoadingDialog;
import app.playlist3.VodItem;

import android.content.Context;

import app.core.AppGlobals;
import app.core.DelayedAction;

public final class ShowPlayerDialogTask implements Runnable {
   public final LoadingDialog loader;
   public final VodItem item;
   public final VodPlaybackController player;

   public ShowPlayerDialogTask(LoadingDialog loader, VodItem item, VodPlaybackController player) {
      this.loader = loader;
      this.item = item;
      this.player = player;
   }

   @Override
   public final void run() {
      try {
         // If cancelling fails, the error is logged and neither the prompt nor the finish follows.
         loader.cancel();
      } catch (Exception e) {
         AppGlobals.logError(e, null);
         return;
      }
      VodPlaybackController owner = this.player;
      VodItem current = this.item;
      try {
         if (current != null) {
            VodPlayActivity activity = owner.activity;
            Context context = BaseApplication.instance;
            String title = context.getString(2131951679);
            String message = current.info.displayName();
            long timeout = (long) (Integer.valueOf(10).doubleValue() * 1000L);
            // A 10-second DelayedAction is passed to the prompt only when shouldShowAd() is true;
            // otherwise null is passed.
            DelayedAction autoAction = new DelayedAction(timeout);
            BaseApplication app = BaseApplication.instance;
            ActionSheet.Prompts.confirm(activity, title, message, app.shouldShowAd() ? autoAction : null, null,
                  new FinishActivityAction(owner), new SaveAndPlayAction(current, owner), 16);
            return;
         }
         owner.activity.finish();
         return;
      } catch (Exception e) {
         AppGlobals.logError(e, null);
      }
   }
}
