package app.tasks;

import app.epg.AppStartup;
import kotlin.jvm.functions.Function0;

/** A job the dispatcher runs later: AppStartup of the same kind (21: match channel icons again, after the icons folder changed). */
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
        return new AppStartup(kind).invoke();
    }
}
