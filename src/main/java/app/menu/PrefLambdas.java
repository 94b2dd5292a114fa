package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in SettingsActions, which
 * holds the entry's own code.
 */
public final class PrefLambdas implements Function1 {
    public final int id;

    public PrefLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 11: // decoration of entry (MainPrefs.java:28)
                return new SettingsActions(11).invoke(obj);
            case 12: // title of Settings2.AutoStartLastChannel (MainPrefs.java:45)
                return new SettingsActions(12).invoke(obj);
            case 13: // options of Settings2.AutoStartLastChannel (MainPrefs.java:46)
                return new SettingsActions(13).invoke(obj);
            case 14: // title of entry (MainPrefs.java:52)
                return new SettingsActions(14).invoke(obj);
            case 15: // visibility of entry (MainPrefs.java:53)
                return new SettingsActions(15).invoke(obj);
            case 16: // options of Settings2.Difficulty (MainPrefs.java:35)
                return new SettingsActions(16).invoke(obj);
            case 17: // title of entry (MainPrefs.java:31)
                return new SettingsActions(17).invoke(obj);
            case 18: // onChange of entry (MainPrefs.java:58)
                return new SettingsActions(18).invoke(obj);
            case 19: // decoration of Settings2.ChildCode (MainPrefs.java:60)
                return new SettingsActions(19).invoke(obj);
            case 20: // onSelect of Settings2.ChildCode (MainPrefs.java:62)
                return new SettingsActions(20).invoke(obj);
            case 21: // visibility of Settings2.ChildCategories (MainPrefs.java:66)
                return new SettingsActions(21).invoke(obj);
            case 22: // title of entry (MainPrefs.java:49)
                return new SettingsActions(22).invoke(obj);
            case 23: // title of entry (MainPrefs.java:122)
                return new SettingsActions(23).invoke(obj);
            case 24: // title of PrefKeys.uiNoHint (MainPrefs.java:123)
                return new SettingsActions(24).invoke(obj);
            case 25: // visibility of Settings2.ProviderQuickSwitch (MainPrefs.java:127)
                return new SettingsActions(25).invoke(obj);
            case 26: // decoration of entry (MainPrefs.java:143)
                return new SettingsActions(26).invoke(obj);
            case 27: // title of entry (MainPrefs.java:38)
                return new SettingsActions(27).invoke(obj);
            case 28: // decoration of entry (MainPrefs.java:31)
                return new SettingsActions(28).invoke(obj);
            case 29: // title of Settings2.MediaSessionNotif (MainPrefs.java:190)
                return new SettingsActions(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
