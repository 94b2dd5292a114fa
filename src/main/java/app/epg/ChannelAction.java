/*
 * A single Function1 whose mode picks one of four jobs. Each job reads the target channel's entry
 * flags or its search key.
 */
package app.epg;

import app.dialog.ActionSheet;
import app.epg.model.Channel;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChannelAction implements Function1 {
    public final int mode;
    public final Channel target;

    public ChannelAction(Channel channel, int mode) {
        this.mode = mode;
        this.target = channel;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (this.mode) {
            case 0:
                int intValue = (Integer) arg;
                // Mode 0 builds a key from the channel's searchKey and the integer argument. For
                // example, searchKey "abc" and 3 give "abc_3".
                return this.target.searchKey + "_" + intValue;
            // Mode 1 checks the action item only when the entry's child flag is exactly TRUE, so a
            // null flag shows as unchecked.
            case 1:
                ((ActionSheet.ActionItem) arg).setChecked(Intrinsics.areEqual(this.target.getChannelEntry().child, Boolean.TRUE));
                return Unit.INSTANCE;
            case 2:
                ChannelInfo channelInfo = (ChannelInfo) arg;
                // Mode 2 reads the target's entry but writes to the ChannelInfo argument. A TRUE
                // child flag becomes null and anything else becomes TRUE, so FALSE is never
                // stored.
                boolean z = !Intrinsics.areEqual(this.target.getChannelEntry().child, Boolean.TRUE);
                Boolean value = z;
                channelInfo.child = !z ? null : value;
                return Unit.INSTANCE;
            // Any other mode checks the item when the hidden flag is not TRUE. A null flag
            // therefore counts as visible.
            default:
                ((ActionSheet.ActionItem) arg).setChecked(!Intrinsics.areEqual(this.target.getChannelEntry().hidden, Boolean.TRUE));
                return Unit.INSTANCE;
        }
    }
}
