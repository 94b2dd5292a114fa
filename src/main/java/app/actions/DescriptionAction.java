/*
 * Runs one of two description updates for a movie-list row, picked by kind. Kind 0 schedules an
 * UpdateItemTask on the main-thread handler; any other kind asks the holder's ShowDescriptionView
 * to schedule an update for the item.
 */
package app.actions;

import app.core.AppGlobals;

import android.os.Handler;

import app.playlist3.VodItem;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DescriptionAction implements Function0 {

    public final int kind;

    public final MoviesFragment.MovieListHolder holder;
    public final VodItem item;

    public DescriptionAction(MoviesFragment.MovieListHolder movieListHolder, VodItem vodItem, int i) {
        this.kind = i;
        this.holder = movieListHolder;
        this.item = vodItem;
    }

    @Override // app.actions.Callback
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Lazy lazy = AppGlobals.mainHandler;
                // The delay is -1, so the check below takes the post branch and the task is posted
                // without delay.
                long longValue = Integer.valueOf(-1).longValue();
                UpdateItemTask updateItemTask = new UpdateItemTask(this.holder, this.item);
                if (longValue <= 0) {
                    ((Handler) lazy.getValue()).post(updateItemTask);
                } else {
                    ((Handler) lazy.getValue()).postDelayed(updateItemTask, longValue);
                }
                return Unit.INSTANCE;
            default:
                ShowDescriptionView showDescriptionView = this.holder.description;
                ShowDescriptionView.scheduleUpdate$default(14, null, this.item, showDescriptionView, false, false);
                return Unit.INSTANCE;
        }
    }
}
