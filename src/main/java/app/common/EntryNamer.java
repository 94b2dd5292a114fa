package app.common;

import app.epg.model.Channel;
import kotlin.jvm.functions.Function1;

/** The label of a list entry, picked by kind. */
public final class EntryNamer implements Function1<Object, String> {
    public final int kind;

    public EntryNamer(int kind) {
        this.kind = kind;
    }

    @Override
    public String invoke(Object entry) {
        switch (kind) {
            case 25:
                // A channel in a multi-select list shows its name.
                return ((Channel) entry).getDisplayName();
            default:
                throw new IllegalStateException("no label for kind " + kind);
        }
    }
}
