package app.actions;

import app.dialog.ActionSheet;
import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function0;

/**
 * The group edits of GroupEditor under the name the group sheets use: kind 0 adds the rename item
 * to a sheet (PlaylistDialogs applies it), kind 1 renames the group from the typed text (the
 * rename dialog of ConfirmAction).
 */
public final class RetryHandler extends GroupEditor {
    public RetryHandler(ChannelGroup group, Function0 onDone, int kind) {
        super(group, onDone, kind);
    }

    /** Kind 0: adds the rename item to the sheet being built. */
    public final void apply(ActionSheet sheet) {
        invoke(sheet);
    }
}
