package app.cast;

import kotlin.jvm.functions.Function1;

/**
 * Reads one field of a JSON channel playlist's top object: the "data" array fills the channel
 * list, other fields are skipped. The work is ActionTask's (kind 1); this is its name where the
 * playlist loader hands it to JsonHelper.readObject.
 */
public final class ChannelDataHandler implements Function1 {
    private final ActionTask task;

    public ChannelDataHandler(Object reader, Object list, Object source, Object groups, int kind) {
        this.task = new ActionTask(reader, list, source, groups, kind);
    }

    @Override
    public Object invoke(Object name) {
        return task.invoke(name);
    }
}
