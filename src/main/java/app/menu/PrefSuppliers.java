package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class PrefSuppliers implements Function1 {
    public final int id;

    public PrefSuppliers(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // visibility of Settings2.ChildCode (MainPrefs.java:62)
                return Boolean.TRUE;
            case 1: // title of Settings2.ChildCategories (MainPrefs.java:64)
                return "Child categories";
            case 2: // onSelect of Settings2.Difficulty (MainPrefs.java:36)
                // A new difficulty shows or hides entries at once.
                ctx.isLowLevel = ctx.lowLevel = ctx.restricted = (int) Settings2.Difficulty.getLong(true) < 0;
                ctx.isHighLevel = ctx.highLevel = ctx.advanced = (int) Settings2.Difficulty.getLong(true) > 0;
                return Unit.INSTANCE;
            case 3: // summary of entry (MainPrefs.java:31)
                return null;
            case 4: // onSelect of entry (MainPrefs.java:122)
                return Unit.INSTANCE;
            case 5: // title of Settings2.ProviderQuickSwitch (MainPrefs.java:126)
                return "Provider quick switch";
            case 6: // title of entry (MainPrefs.java:143)
                return "Time";
            case 7: // title of entry (MainPrefs.java:164)
                return MenuOptions.text(R.string.network);
            case 8: // decoration of entry (MainPrefs.java:164)
                return null;
            case 9: // title of Settings2.MediaSession (MainPrefs.java:187)
                return "Media session";
            case 10: // visibility of Settings2.MediaSessionNotif (MainPrefs.java:192)
                return Boolean.TRUE;
            case 11: // visibility of Settings2.PhoneNavBar (MainPrefs.java:195)
                return Boolean.TRUE;
            case 12: // title of entry (MainPrefs.java:198)
                return "PrefSuppliers";
            case 13: // visibility of entry (MainPrefs.java:39)
                return Boolean.TRUE;
            case 14: // title of entry (MainPrefs.java:129)
                return "System";
            case 15: // decoration of entry (MainPrefs.java:129)
                return null;
            case 16: // visibility of Settings2.ATvHomeRecentShows (MainPrefs.java:208)
                return Boolean.TRUE;
            case 17: // title of Settings2.ATvHomeFavorites (MainPrefs.java:213)
                return "A tv home favorites";
            case 18: // title of Settings2.ATvHomeSplit (MainPrefs.java:219)
                return "A tv home split";
            case 19: // onSelect of Settings2.ATvHomeSplit (MainPrefs.java:221)
                return Unit.INSTANCE;
            case 20: // title of entry (MainPrefs.java:203)
                return "Android TV home screen";
            case 21: // decoration of entry (MainPrefs.java:203)
                return null;
            case 22: // extraAction of entry (MainPrefs.java:33)
                return Unit.INSTANCE;
            case 23: // decoration of Settings2.Difficulty (MainPrefs.java:34)
                return null;
            case 24: // title of entry (MainPrefs.java:41)
                return "PrefSuppliers";
            case 25: // summary of entry (MainPrefs.java:41)
                return null;
            case 26: // visibility of entry (MainPrefs.java:42)
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
