package app.epg2;

import app.epg.EpgEvents;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Guide data changed (a load finished, or the user asked for a refresh): every guide listener is
 * told to refresh, then the optional follow-up runs. userRequested is true when a menu action
 * asked for it and false after an automatic load.
 */
public final class Toaster {
    public final Function0 followUp;
    public boolean userRequested;

    public Toaster(Function0 followUp) {
        this.followUp = followUp;
    }

    public final void show(boolean userRequested) {
        this.userRequested = userRequested;
        EpgEvents.notifyUpdate(new Function1<Object, Unit>() {
            @Override
            public Unit invoke(Object listener) {
                ((EpgEvents.Listener) listener).onRefresh();
                return Unit.INSTANCE;
            }
        });
        if (this.followUp != null) {
            this.followUp.invoke();
        }
    }
}
