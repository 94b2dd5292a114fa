package app.tasks;

import app.epg.Dispatcher;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Built with a kind alone, it does the two-argument job of {@link Dispatcher} of that kind: 15 and
 * 22 order display modes, 18 shows the channels from a parked main-screen result, 19 and 20 read
 * the Epgs and Profile payloads, 21 accepts a provider entry. Built with a target and a value, it
 * does the no-argument job of {@link PlayerTask} of that kind: 18 applies the video effect named by
 * the value on the key handler's player.
 */
public final class ProgramActionFunction implements Function0, Function2 {
    public final int kind;
    public final Object target;
    public final Object value;

    public ProgramActionFunction(int kind) {
        this.kind = kind;
        this.target = null;
        this.value = null;
    }

    public ProgramActionFunction(Object target, int kind, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        return new PlayerTask(target, kind, value).invoke();
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        return new Dispatcher(kind).invoke(obj1, obj2);
    }
}
