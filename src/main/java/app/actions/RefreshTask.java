/*
 * Kind 0 opens the picker's controller on its activity. Any other kind shows a LoadingDialog and
 * starts a PlaylistScanTask through the (owner, listener) constructor; that constructor gives kind
 * 0 there, so it lists the Downloads collection rather than walking storage.
 */
package app.actions;

import app.dialog.LoadingDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.core.AppGlobals;

public final class RefreshTask implements Function0 {

    public final int kind;
    public final PlaylistPicker owner;

    public RefreshTask(PlaylistPicker owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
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
