package app.actions;

import kotlin.jvm.functions.Function0;
import app.epg.model.ChannelGroup;

/** A group menu's flag item: toggles the flag as ToggleFlagAction does with the same kind. */
public final class ActivityAction implements Function0 {
    public final ToggleFlagAction toggle;

    public ActivityAction(ChannelGroup group, int kind) {
        this.toggle = new ToggleFlagAction(group, kind);
    }

    @Override
    public Object invoke() {
        return this.toggle.invoke();
    }
}
