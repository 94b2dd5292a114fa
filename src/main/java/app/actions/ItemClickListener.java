/*
 * Click handler for a movie-list row, bound to its item and the owning MoviesFragment. Clicks on
 * the fragment's allItem or emptyItem rows are ignored; kind 0 loads the item in place and
 * refreshes the columns, other kinds show a loading dialog and hand the work to a background task.
 */
package app.actions;

import app.core.AppGlobals;

import android.view.View;

import app.dialog.LoadingDialog;
import app.playlist3.VodItem;
import app.tasks.ActionTask2;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {

    public final int kind;

    public final VodItem item;
    public final MoviesFragment owner;

    public ItemClickListener(int i, VodItem vodItem, MoviesFragment moviesFragment) {
        this.kind = i;
        this.item = vodItem;
        this.owner = moviesFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                MoviesFragment moviesFragment2 = this.owner;
                VodItem vodItem = moviesFragment2.allItem;
                VodItem vodItem2 = this.item;
                if (!Intrinsics.areEqual(vodItem2, vodItem) && !Intrinsics.areEqual(vodItem2, moviesFragment2.emptyItem)) {
                    moviesFragment2.loadItems(vodItem2, false);
                    // updateColumns runs only after loadItems has returned for the clicked item.
                    MoviesFragment.updateColumns$default(moviesFragment2, false, false, true, false, 11);
                    return;
                }
                return;
            default:
                MoviesFragment moviesFragment3 = this.owner;
                VodItem vodItem3 = moviesFragment3.allItem;
                VodItem vodItem4 = this.item;
                if (!Intrinsics.areEqual(vodItem4, vodItem3) && !Intrinsics.areEqual(vodItem4, moviesFragment3.emptyItem)) {
                    // The dialog is created on the click thread and passed into ActionTask2 kind
                    // 16 together with the item and fragment; runAsync moves that task off the
                    // click handler.
                    LoadingDialog loadingDialog = new LoadingDialog(moviesFragment3.getHost());
                    AppGlobals.runAsync(new ActionTask2(16, vodItem4, loadingDialog, moviesFragment3, false));
                    return;
                }
                return;
        }
    }
}
