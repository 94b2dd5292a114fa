package app.tasks;

import kotlin.jvm.functions.Function1;

/**
 * The per-field reader for a stored category record under the name ChannelRepository uses; kind
 * 12 of TaskAction fills the JsonEntry from the reader.
 */
public final class CategoryFieldHandler implements Function1 {
    public final TaskAction action;

    public CategoryFieldHandler(Object entry, int kind, Object reader) {
        this.action = new TaskAction(entry, kind, reader);
    }

    @Override
    public final Object invoke(Object fieldName) {
        return this.action.invoke(fieldName);
    }
}
