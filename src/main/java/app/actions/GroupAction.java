package app.actions;

import app.epg.model.ChannelGroup;
import kotlin.jvm.functions.Function0;

/** Kind 1 hides a shown group or shows a hidden one (ToggleFlagAction's hidden toggle). */
public final class GroupAction implements Function0 {
    public final ChannelGroup group;
    public final int kind;

    public GroupAction(ChannelGroup group, int kind) {
        this.group = group;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new ToggleFlagAction(this.group, this.kind).invoke();
    }
}
