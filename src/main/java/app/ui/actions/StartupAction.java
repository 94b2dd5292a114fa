package app.ui.actions;

import app.epg.EpgEvents;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A consumer that EpgEvents.notifyUpdate hands each registered listener. Kind 3 tells the
 * listeners that the application's start-up work (InitTask 4) has finished.
 */
public final class StartupAction implements Function1 {
    public final int kind;

    public StartupAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        ((EpgEvents.EpgListener) obj).onUpdate();
        return Unit.INSTANCE;
    }
}
