package app.epg;

import kotlin.jvm.functions.Function0;

/**
 * The delayed job Dispatcher.triggerAfter schedules. Kind 1, its only kind, runs the default
 * branch of AppStartup: it sets flag bit 0x40000, tells the EPG listeners and leaves
 * Dispatcher.scheduled set.
 */
public final class ScheduledAction implements Runnable, Function0 {
    public final int kind;

    public ScheduledAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        invoke();
    }

    @Override
    public final Object invoke() {
        return new AppStartup(-1).invoke();
    }
}
