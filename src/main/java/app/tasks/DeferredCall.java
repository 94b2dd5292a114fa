package app.tasks;

import kotlin.jvm.functions.Function0;

/**
 * A TaskRunner case held as a throttle's task: ChannelRepository's change throttle passes kind 10,
 * which stores the non-default channel settings. Each run builds a fresh TaskRunner for the case.
 */
public final class DeferredCall implements Function0 {
    public final int kind;
    public final Object target;

    public DeferredCall(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        return new TaskRunner(this.kind, this.target).invoke();
    }
}
