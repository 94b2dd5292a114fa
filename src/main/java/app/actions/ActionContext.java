/*
 * Sets an action sheet item's checked state from the group's current EPG record.
 */
package app.actions;

import app.dialog.ActionSheet;
import app.epg.model.ChannelGroup;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/** Kind 1 marks a group's item checked while the group is shown (not hidden). */
public final class ActionContext implements Function1 {
    public final ChannelGroup group;
    public final int kind;

    public ActionContext(ChannelGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    /**
     * A hidden value of null or false both count as shown and check the item; only Boolean.TRUE
     * unchecks it, and the kind field is not read.
     */
    @Override
    public final Object invoke(Object item) {
        ((ActionSheet.ActionItem) item).setChecked(!Intrinsics.areEqual(this.group.currentEpg().hidden, Boolean.TRUE));
        return Unit.INSTANCE;
    }
}
