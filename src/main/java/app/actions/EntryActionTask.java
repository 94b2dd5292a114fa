/*
 * Deferred action on a provider entry for a SourceDialog, where the constructor's argument order
 * fixes the kind. Kind 0 opens the entry in the dialog, and kind 1 launches the account screen for
 * it.
 */
package app.actions;

import android.app.Activity;

import java.lang.ref.WeakReference;

import app.cast.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.ui.actions.AccountActivity;

public final class EntryActionTask implements Function0 {
    public final int kind;

    public final SourceDialog owner;

    public final Activity activity;

    public final Provider entry;

    /**
     * Owner-first argument order gives kind 0.
     */
    public EntryActionTask(SourceDialog owner, Activity activity, Provider entry) {
        kind = 0;
        this.owner = owner;
        this.activity = activity;
        this.entry = entry;
    }

    /**
     * Activity-first argument order gives kind 1, even though the same three objects are stored.
     */
    public EntryActionTask(Activity activity, Provider entry, SourceDialog owner) {
        kind = 1;
        this.activity = activity;
        this.entry = entry;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Activity activity = this.activity;
        SourceDialog owner = this.owner;
        Provider entry = this.entry;
        switch (kind) {
            case 0:
                owner.openItem(activity, entry);
                return Unit.INSTANCE;
            default:
                WeakReference<SourceDialog> weakReference = AccountActivity.pendingResult;
                // Launches the account screen for this entry and passes the owner dialog as the
                // last argument.
                AccountActivity.Launcher.start(activity, entry, null, owner);
                return Unit.INSTANCE;
        }
    }
}
