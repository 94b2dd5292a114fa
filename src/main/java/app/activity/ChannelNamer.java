package app.activity;

import app.epg.model.Channel;
import kotlin.jvm.functions.Function1;

/**
 * The label of a channel row in the group edit sheet's multi-select dialogs (kind 6 the favourite
 * dialog, 8 the child-lock dialog, 9 the restricted dialog): the channel's display name.
 */
public final class ChannelNamer implements Function1<Object, String> {
    public final int kind;

    public ChannelNamer(int kind) {
        this.kind = kind;
    }

    @Override
    public String invoke(Object entry) {
        return ((Channel) entry).getDisplayName();
    }
}
