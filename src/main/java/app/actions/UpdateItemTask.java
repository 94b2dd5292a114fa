/*
 * Runs holder.bindPoster for one item as a posted task, and logs any exception instead of letting
 * it reach the thread that runs it.
 */
package app.actions;

import app.core.AppGlobals;
import app.playlist3.VodItem;

public final class UpdateItemTask implements Runnable {
   public final MoviesFragment.MovieListHolder holder;

   public final VodItem item;

   public UpdateItemTask(MoviesFragment.MovieListHolder holder, VodItem item) {
      this.holder = holder;
      this.item = item;
   }

   @Override
   public final void run() {
      try {
         MoviesFragment.MovieListHolder holder = this.holder;
         holder.bindPoster(this.item);
      } catch (Exception ex) {
         AppGlobals.logException(ex, null);
      }

   }
}
