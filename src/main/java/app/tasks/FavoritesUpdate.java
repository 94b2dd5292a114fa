package app.tasks;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * After a restore replaced the VOD favourites: saves them ("f_vodfav") as the favourites
 * toggle does (SwitchedAction kind 2 over a NameSet).
 */
public final class FavoritesUpdate implements Function0 {
    public final Set<String> favorites;

    public FavoritesUpdate(Set favorites) {
        this.favorites = favorites;
    }

    @Override
    public final Object invoke() {
        DataFileStore.saveData("f_vodfav", new SwitchedAction(2, new NameSet(this.favorites)));
        return Unit.INSTANCE;
    }
}
