package app.tasks;

import app.epg.Dispatcher;

import kotlin.jvm.functions.Function2;

/**
 * A main-screen job (host activity, main fragment) parked by the player until the main screen
 * resumes; the jobs are those of {@link Dispatcher} of the same kind (16 opens the settings, 17
 * shows the channels).
 */
public final class FragmentCallback implements Function2 {
    public final int kind;
    private final Dispatcher dispatcher;

    public FragmentCallback(int kind) {
        this.kind = kind;
        this.dispatcher = new Dispatcher(kind);
    }

    @Override
    public final Object invoke(Object host, Object fragment) {
        return dispatcher.invoke(host, fragment);
    }
}
