/*
 * Resets the state of one channel menu item shown in a BackupSettingsDialog: index 0 clears every
 * override back to null, while any other index sets visible and locked to FALSE. Both branches
 * then reselect the item and refresh the dialog.
 */
package app.menu;

import app.activity.ChannelMenuView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetAction implements Function0 {
    public final int index;
    public final ChannelMenuView.ItemState itemState;
    public final BackupSettingsDialog dialog;

    public ResetAction(ChannelMenuView.ItemState itemState, BackupSettingsDialog backupSettingsDialog, int i) {
        this.index = i;
        this.itemState = itemState;
        this.dialog = backupSettingsDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
                ChannelMenuView.ItemState itemState = this.itemState;
                itemState.visible = null;
                // locked copies visible only after visible has been set, so both end up null.
                itemState.locked = itemState.visible;
                // Order, position and selection are cleared as well, unlike the other branch,
                // which keeps them.
                itemState.order = null;
                itemState.position = null;
                itemState.selected = null;
                this.dialog.select(itemState);
                this.dialog.refresh();
                return Unit.INSTANCE;
            default:
                ChannelMenuView.ItemState itemState2 = this.itemState;
                itemState2.visible = Boolean.FALSE;
                itemState2.locked = itemState2.visible;
                this.dialog.select(itemState2);
                this.dialog.refresh();
                return Unit.INSTANCE;
        }
    }
}
