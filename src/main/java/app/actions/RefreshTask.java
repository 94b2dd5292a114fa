package app.actions;

import app.dialog.LoadingDialog;
import app.functions.Callback;
import app.lang.Unit;
import app.runtime.AppGlobals;

/**
 * Kind 0 opens the owner's controller on its activity. Any other kind starts a background playlist
 * scan behind a loading dialog.
 */
public final class RefreshTask implements Callback {

    public final int kind;
    public final PlaylistPicker owner;

    public RefreshTask(PlaylistPicker owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object run() {
        switch (kind) {
            case 0:
                PlaylistPicker type = owner;
                type.controller.open(type.activity, null);
                return Unit.INSTANCE;

            default:
                PlaylistPicker userId = owner;
                LoadingDialog count = new LoadingDialog(userId.activity);
                AppGlobals.runAsync(new PlaylistScanTask(userId, count));
                return Unit.INSTANCE;
        }
    }
}
