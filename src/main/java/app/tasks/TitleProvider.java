package app.tasks;

import app.channel.actions.MediaIndex;
import kotlin.jvm.functions.Function0;

/** The shown label of a pinned system screen on the home row (kind 17): its entry's label. */
public final class TitleProvider implements Function0<String> {
    public final int kind;
    public final Object target;

    public TitleProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public String invoke() {
        return ((MediaIndex.MediaEntry) this.target).url;
    }
}
