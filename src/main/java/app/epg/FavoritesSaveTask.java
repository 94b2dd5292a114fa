/*
 * Deferred action that wraps a set of names in a NameSet and schedules a DispatchAction of kind 2
 * with it on Dispatcher's default queue. Both modes take the same path, so mode does not change
 * what runs.
 */
package app.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.icon.DispatchAction;
import app.tasks.NameSet;

import java.util.LinkedHashSet;
import java.util.Set;

public final class FavoritesSaveTask implements Function0 {

    public final Set favorites;

    public final int mode;

    public FavoritesSaveTask(LinkedHashSet linkedHashSet, int i) {
        this.mode = i;
        this.favorites = linkedHashSet;
    }

    @Override
    public final Object invoke() {
        if (this.mode == 0) {
            NameSet nameSet = new NameSet(this.favorites);
            Dispatcher.scheduleDefault(new DispatchAction(2, nameSet));
            return Unit.INSTANCE;
        }
        NameSet nameSet2 = new NameSet(this.favorites);
        Dispatcher.scheduleDefault(new DispatchAction(2, nameSet2));
        return Unit.INSTANCE;
    }

}
