package app.actions;

import kotlin.jvm.functions.Function1;
import app.epg.model.ChannelGroup;

/** Binds a group menu item's checked state as StatusWriter does with the same kind. */
public final class MenuStatus implements Function1 {
    public final StatusWriter writer;

    public MenuStatus(ChannelGroup group, int kind) {
        this.writer = new StatusWriter(group, kind);
    }

    @Override
    public Object invoke(Object item) {
        return this.writer.invoke(item);
    }
}
