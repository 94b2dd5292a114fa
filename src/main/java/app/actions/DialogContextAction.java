/*
 * Supplies deferred values for a SourceDialog. Kind 0 resolves a theme colour attribute against
 * the dialog's context and returns it, and every other kind refreshes the dialog's adapter and
 * returns Unit.
 */
package app.actions;

import android.app.Dialog;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DialogContextAction implements Function0 {
    public final int kind;

    public final SourceDialog owner;

    public DialogContextAction(SourceDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        SourceDialog owner = this.owner;
        switch (kind) {
            case 0:
                UiUtils uiUtils = UiUtils.INSTANCE;
                Dialog dialog = owner.dialog;
                if (dialog == null) {
                    dialog = null;
                }
                // The attribute is resolved through the dialog's own context, so the dialog must
                // already exist when kind 0 is invoked.
                return UiUtils.resolveColor(dialog.getContext(), 2130969186);
            case 1:
                owner.refreshAdapter();
                return Unit.INSTANCE;
            default:
                owner.refreshAdapter();
                return Unit.INSTANCE;
        }
    }
}
