package app.tasks;

import app.actions.MoviesFragment;
import app.dialog.LoadingDialog;
import app.playlist3.VodItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The movie list's long press of Up on the item grid (kind 10), run off the main thread: the
 * category picked in the side list is loaded and opened in its entry dialog, as a click on an item
 * does (ActionTask2 kind 16), with the loading dialog shown meanwhile. A guess from the key
 * handler that starts it.
 */
public final class LoadTask implements Function0<Unit> {
    public final MoviesFragment fragment;
    public final LoadingDialog loadingDialog;
    public final MoviesFragment.MovieListHolder holder;
    public final int kind;

    public LoadTask(MoviesFragment fragment, LoadingDialog loadingDialog, MoviesFragment.MovieListHolder holder, int kind) {
        this.fragment = fragment;
        this.loadingDialog = loadingDialog;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        VodItem category = this.holder.sideAdapter.getSelectedItem();
        if (category == null || category.equals(this.fragment.allItem) || category.equals(this.fragment.emptyItem)) {
            this.loadingDialog.cancel();
            return Unit.INSTANCE;
        }
        new ActionTask2(16, category, this.loadingDialog, this.fragment, false).invoke();
        return Unit.INSTANCE;
    }
}
