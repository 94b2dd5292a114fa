package studio.daldefen.ottnavigator;

import base.Unit;

import functions.Callback;

/**
 * Dialog action that closes the playback activity.
 */
public final class FinishActivityAction implements Callback {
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
