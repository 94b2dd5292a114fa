/*
 * Runs a SourceDialog task by kind: kind 0 returns a color resolved from the dialog's context and
 * a theme attribute, while kind 1 and any other kind refresh the holder's adapter and return Unit.
 */
package app.actions;

import android.app.Dialog;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ProgressDialogTask implements Function0 {
    public final int kind;
    public final SourceDialog dialogHolder;

    public ProgressDialogTask(SourceDialog dialogHolder, int kind) {
        this.kind = kind;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final Object invoke() {
        SourceDialog dialogHolder = this.dialogHolder;
        switch (kind) {
            case 0: {
                UiUtils uiUtils = UiUtils.INSTANCE;
                // Kind 0 needs the holder's dialog to exist already, because its context is read
                // directly.
                Dialog dialog = dialogHolder.dialog;
                return UiUtils.resolveColor(dialog.getContext(), 2130969187);
            }
            case 1:
                dialogHolder.refreshAdapter();
                return Unit.INSTANCE;
            default:
                dialogHolder.refreshAdapter();
                return Unit.INSTANCE;
        }
    }
}
