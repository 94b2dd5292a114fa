/*
 * Hands the items of the host fragment's kind adapter to the movies fragment's onResult; any
 * exception, such as one from a null host or adapter, is logged through AppGlobals instead of
 * thrown.
 */
package app.actions;

import app.core.AppGlobals;
import app.grid.GridBridge;
import studio.daldefen.ottnavigator.MainFragment;

public final class RefreshRunnable implements Runnable {
   public final MoviesFragment fragment;

   public RefreshRunnable(MoviesFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      try {
         MoviesFragment fragment = this.fragment;
         MainFragment host = fragment.host;
         GridBridge<MainFragment.Sections> adapter = host.kindAdapter;
         fragment.onResult(adapter.getItems());
      } catch (Exception e) {
         AppGlobals.logError(e, null);
      }
   }
}
