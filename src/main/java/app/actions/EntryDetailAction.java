/*
 * Deferred action on a provider entry for a SourceDialog, with the kind fixed by constructor
 * argument order. Kind 0 opens the entry in the dialog, and kind 1 first asks for a PIN.
 */
package app.actions;

import android.app.Activity;

import app.cast.Provider;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epg.PinDialogs;
import app.tasks.JsonFieldHandler;

public final class EntryDetailAction implements Function0 {
    public final int kind;

    public final SourceDialog owner;

    public final Activity activity;

    public final Provider entry;

    public EntryDetailAction(SourceDialog owner, Activity activity, Provider entry) {
        this.kind = 0;
        this.owner = owner;
        this.activity = activity;
        this.entry = entry;
    }

    /**
     * Activity-first argument order gives kind 1, the PIN-protected path.
     */
    public EntryDetailAction(Activity activity, Provider entry, SourceDialog owner) {
        kind = 1;
        this.activity = activity;
        this.entry = entry;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                owner.openItem(activity, entry);
                return Unit.INSTANCE;
            default:
                // The PIN prompt gets a JsonFieldHandler (kind 10) built from the entry, activity
                // and owner as its continuation.
                PinDialogs.showPinPrompt(new PinDialogs(activity, entry), new JsonFieldHandler(entry, activity, owner, 10));
                return Unit.INSTANCE;
        }
    }
}
