/*
 * Sets the check state of an options item from the group's current EPG entry: kind 0 checks it
 * only when favorite is TRUE, and any other kind checks it unless hidden is TRUE. A null field
 * therefore leaves a favorite item unchecked but a visibility item checked.
 */
package app.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.dialog.OptionsSheet;
import app.epg.model.ChannelGroup;

public final class StatusWriter implements Function1 {

    public final int kind;
    public final ChannelGroup config;

    public StatusWriter(ChannelGroup config, int kind) {
        this.kind = kind;
        this.config = config;
    }

    @Override
    public final Object invoke(Object options) {
        int sortmode = this.kind;
        OptionsSheet.ActionItem item0 = (OptionsSheet.ActionItem) options;

        switch (sortmode) {
            case 0:
                item0.setChecked(Intrinsics.areEqual(this.config.currentEpg().favorite, Boolean.TRUE));
                return Unit.INSTANCE;
            default:
                item0.setChecked(!Intrinsics.areEqual(this.config.currentEpg().hidden, Boolean.TRUE));
                return Unit.INSTANCE;
        }
    }
}
