package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in MenuItemResolver, which
 * holds the entry's own code.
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
                return new MenuItemResolver(0).invoke(obj);
            case 1: // title of Settings2.ChildCategories (MainPrefs.java:64)
                return new MenuItemResolver(1).invoke(obj);
            case 2: // onSelect of Settings2.Difficulty (MainPrefs.java:36)
                // MenuItemResolver 2 sets lowLevel and highLevel; the names the menu builder reads follow them, so a
                // new difficulty shows or hides entries at once.
                new MenuItemResolver(2).invoke(obj);
                ctx.isLowLevel = ctx.restricted = ctx.lowLevel;
                ctx.isHighLevel = ctx.advanced = ctx.highLevel;
                return Unit.INSTANCE;
            case 3: // summary of entry (MainPrefs.java:31)
                return new MenuItemResolver(3).invoke(obj);
            case 4: // visibility of entry (MainPrefs.java:122)
                return new MenuItemResolver(4).invoke(obj);
            case 5: // title of Settings2.ProviderQuickSwitch (MainPrefs.java:126)
                return new MenuItemResolver(5).invoke(obj);
            case 6: // title of entry (MainPrefs.java:143)
                return new MenuItemResolver(6).invoke(obj);
            case 7: // title of entry (MainPrefs.java:164)
                return new MenuItemResolver(7).invoke(obj);
            case 8: // decoration of entry (MainPrefs.java:164)
                return new MenuItemResolver(8).invoke(obj);
            case 9: // title of Settings2.MediaSession (MainPrefs.java:187)
                return new MenuItemResolver(9).invoke(obj);
            case 10: // visibility of Settings2.MediaSessionNotif (MainPrefs.java:192)
                return new MenuItemResolver(10).invoke(obj);
            case 11: // visibility of Settings2.PhoneNavBar (MainPrefs.java:195)
                return new MenuItemResolver(11).invoke(obj);
            case 12: // title of entry (MainPrefs.java:198)
                return new MenuItemResolver(12).invoke(obj);
            case 13: // visibility of entry (MainPrefs.java:39)
                return new MenuItemResolver(13).invoke(obj);
            case 14: // title of entry (MainPrefs.java:129)
                return new MenuItemResolver(14).invoke(obj);
            case 15: // decoration of entry (MainPrefs.java:129)
                return new MenuItemResolver(15).invoke(obj);
            case 16: // visibility of Settings2.ATvHomeRecentShows (MainPrefs.java:208)
                return new MenuItemResolver(16).invoke(obj);
            case 17: // title of Settings2.ATvHomeFavorites (MainPrefs.java:213)
                return new MenuItemResolver(17).invoke(obj);
            case 18: // title of Settings2.ATvHomeSplit (MainPrefs.java:219)
                return new MenuItemResolver(18).invoke(obj);
            case 19: // onSelect of Settings2.ATvHomeSplit (MainPrefs.java:221)
                return new MenuItemResolver(19).invoke(obj);
            case 20: // title of entry (MainPrefs.java:203)
                return new MenuItemResolver(20).invoke(obj);
            case 21: // decoration of entry (MainPrefs.java:203)
                return new MenuItemResolver(21).invoke(obj);
            case 22: // extraAction of entry (MainPrefs.java:33)
                return new MenuItemResolver(22).invoke(obj);
            case 23: // decoration of Settings2.Difficulty (MainPrefs.java:34)
                return new MenuItemResolver(23).invoke(obj);
            case 24: // title of entry (MainPrefs.java:41)
                return new MenuItemResolver(24).invoke(obj);
            case 25: // summary of entry (MainPrefs.java:41)
                return new MenuItemResolver(25).invoke(obj);
            case 26: // visibility of entry (MainPrefs.java:42)
                // MenuItemResolver 26 answers MenuContext.currentValue, which no opener sets (null, and a visibility
                // must be a Boolean): the row shows (plainest form, guess).
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
