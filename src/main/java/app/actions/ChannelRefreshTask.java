package app.actions;

import app.core.AppGlobals;
import app.dialog.EntryDialog;
import app.dialog.LoadingDialog;
import app.playlist3.VodItem;

public final class ChannelRefreshTask implements Runnable {

    public final LoadingDialog loader;
    public final VodItem item;
    public final MoviesFragment owner;

    public ChannelRefreshTask(LoadingDialog loadingDialog, VodItem vodItem, MoviesFragment moviesFragment) {
        this.loader = loadingDialog;
        this.item = vodItem;
        this.owner = moviesFragment;
    }

    @Override
    public final void run() {
        // The loading dialog is cancelled before the entry dialog opens. Any exception from either
        // step is logged and not rethrown.
        // Films and series are video: their dialog shows the title, plot and category.
        try {
            this.loader.cancel();
            new EntryDialog(this.item, false).show2(this.owner.requireActivity());
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
