package app.tasks;

import kotlin.jvm.functions.Function0;

/**
 * PlayerTask under the name two callers use, with the same arguments: kind 1 reads one
 * watch-history entry, kind 24 turns a playlist source off.
 */
public final class LaunchHandler implements Function0 {
    public final Object first;
    public final int kind;
    public final Object second;

    public LaunchHandler(Object first, int kind, Object second) {
        this.first = first;
        this.kind = kind;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        return new PlayerTask(this.first, this.kind, this.second).invoke();
    }
}
