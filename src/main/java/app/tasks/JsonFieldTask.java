package app.tasks;

import kotlin.jvm.functions.Function1;

/**
 * The per-field reader TaskRunner kind 13 names; kind 22 fills a genre label's title. It hands
 * each name to TaskAction of the same kind.
 */
public final class JsonFieldTask implements Function1 {
    public final TaskAction action;

    public JsonFieldTask(Object target, int kind, Object reader) {
        this.action = new TaskAction(target, kind, reader);
    }

    @Override
    public final Object invoke(Object fieldName) {
        return this.action.invoke(fieldName);
    }
}
