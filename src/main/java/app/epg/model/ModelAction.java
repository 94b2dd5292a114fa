package app.epg.model;

import kotlin.jvm.functions.Function0;

/**
 * A delayed start-up job named by kind: the GroupFactory job of the same number (Dispatcher
 * schedules kind 28, the maintenance run, after start).
 */
public final class ModelAction implements Function0 {
    public final int kind;

    public ModelAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        return new GroupFactory(kind).invoke();
    }
}
