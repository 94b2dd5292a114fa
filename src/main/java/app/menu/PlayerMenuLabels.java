/*
 * Supplies values for menus through one Kotlin one-argument callback whose fixed index picks a
 * case. Most cases look up a localized string through the application context; others return an
 * icon resource, a Boolean restriction check, a map of numeric choices or the player action map
 * from MenuBuilder, or run a side effect and return Unit. The index is final, so an instance
 * returns the same kind of value on every call, and callers must know which type their index
 * yields.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.icons.IconRes;
import app.epg.ParentalRestriction;
import app.storage.CacheRequest;
import app.storage.DbCache;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class PlayerMenuLabels implements Function1 {

    /**
     * Set once at construction; 27, 28 and any value outside 0 to 26 all lead to the player-action
     * map.
     */
    public final int index;

    public PlayerMenuLabels(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object arg) {
        boolean s = false;
        Context context = null;

        // The cast runs before the switch for every index, so an argument that is not a
        // MenuContext throws ClassCastException even in cases that never read it; null passes the
        // cast.
        MenuContext it = (MenuContext)arg;
        switch (this.index) {
            case 0: {
                // Each string case dereferences BaseApplication.instance, so the application must
                // be initialized before such an index is invoked.
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952167);

                return string;
            }
            case 1: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952475);

                return string;
            }
            case 2: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952166);

                return string;
            }
            case 3: {
                ParentalRestriction restriction = ParentalRestriction.instance;
                // True only when ParentalRestriction reports a restriction code and
                // RestrictSettings reads true; the result is autoboxed to Boolean.
                s = ParentalRestriction.hasRestrictCode() && Settings2.RestrictSettings.getBoolean(true);

                return s;
            }
            case 4: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952090);

                return string;
            }
            case 5: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131951902);

                return string;
            }
            case 6: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952498);
                Context app2 = BaseApplication.instance;
                if (app2 != null) {
                    context = app2;
                }

                // Builds a label of the form "first: second" from two string resources.
                return string + ": " + context.getString(2131952584);
            }
            case 7: {
                // Nine preset numbers become a LinkedHashMap whose keys and values are both the
                // decimal text, e.g. "50" to "50", kept in the listed order.
                Iterable values = CollectionsKt.listOf(new Integer[]{5, 10, 20, 30, 40, 50, 100, 200, 500});
                // Worked example: the list is a collection, so its size 9 is used, and
                // mapCapacity(9) gives 9 / 0.75 + 1 = 13, which the floor below raises to 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(values, 10));
                if (capacity < 16) {
                    capacity = 16;
                }

                LinkedHashMap map = new LinkedHashMap(capacity);
                Iterator iterator = values.iterator();

                while(iterator.hasNext()) {
                    Object value = iterator.next();
                    int number = ((Number)value).intValue();
                    map.put(String.valueOf(number), String.valueOf(number));
                }
                return map;
            }

            case 8: {
                // Deletes the cached LastSearch and LastInput entries and returns Unit as a plain
                // action.
                DbCache.remove(CacheRequest.LastSearch, null);
                DbCache.remove(CacheRequest.LastInput, null);
                return Unit.INSTANCE;
            }
            case 9: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952512);

                return string;
            }
            case 10: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131951886);

                return string;
            }
            case 11: {
                Activity activity = it.activity;
                // Only a StudioActivity is asked to lay out its players again; with any other
                // activity nothing happens and Unit is still returned.
                if(activity instanceof StudioActivity) {
                    StudioActivity studio = (StudioActivity)activity;
                    studio.layoutPlayers();
                }

                return Unit.INSTANCE;
            }
            case 12: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952532);

                return string;
            }
            case 13: {
                // Each icon case returns a new IconRes: 13 and 16 use 49, 19 and 22 use 50, and 25
                // uses 51.
                return new IconRes(49);
            }
            case 14: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952416);

                return string;
            }
            case 15: {
                // Cases 15, 21 and 23 give the same map as the default branch.
                Map actions = MenuBuilder.getPlayerActions(it);

                return actions;
            }
            case 16: {
                return new IconRes(49);
            }
            case 17: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952418);

                return string;
            }
            case 18: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952420);

                return string;
            }
            case 19: {
                return new IconRes(50);
            }
            case 20: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952417);

                return string;
            }
            case 21: {
                Map actions = MenuBuilder.getPlayerActions(it);

                return actions;
            }
            case 22: {
                return new IconRes(50);
            }
            case 23: {
                Map actions = MenuBuilder.getPlayerActions(it);

                return actions;
            }
            case 24: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                // Same string resource as case 17, just as case 26 repeats case 20.
                String string = app.getString(2131952418);

                return string;
            }
            case 25: {
                return new IconRes(51);
            }
            case 26: {
                Context app = BaseApplication.instance;

                if(app == null)
                    app = null;

                String string = app.getString(2131952417);

                return string;
            }
            // 27, 28 and every unlisted index, negatives included, return the player-action map
            // that MenuBuilder builds from this MenuContext.
            case 27:
            case 28:
            default: {
                Map actions = MenuBuilder.getPlayerActions(it);

                return actions;
            }
        }
    }
}
