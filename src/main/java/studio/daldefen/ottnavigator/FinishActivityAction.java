/*
 * Callback that finishes the controller's activity when invoked and returns Unit;
 * ShowPlayerDialogTask passes it to its confirm prompt.
 */
package studio.daldefen.ottnavigator;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


public final class FinishActivityAction implements Function0 {
   public final VodPlaybackController owner;

   @Override
   public final Object invoke() {
      this.owner.activity.finish();
      return Unit.INSTANCE;
   }

   public FinishActivityAction(VodPlaybackController owner) {
      this.owner = owner;
   }
}
