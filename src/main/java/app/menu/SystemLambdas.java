package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in SettingsEntryHandler, which
 * holds the entry's own code.
 */
public final class SystemLambdas implements Function1 {
    public final int id;

    public SystemLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 13: // title of Settings2.TimeWarp (MainPrefs.java:158)
                return new SettingsEntryHandler(13).invoke(obj);
            case 14: // options of Settings2.TimeWarp (MainPrefs.java:160)
                return new SettingsEntryHandler(14).invoke(obj);
            case 15: // title of Settings2.UserAgent (MainPrefs.java:177)
                return new SettingsEntryHandler(15).invoke(obj);
            case 16: // onSelect of Settings2.UserAgent (MainPrefs.java:180)
                return new SettingsEntryHandler(16).invoke(obj);
            case 17: // visibility of PrefKeys.appBackExit (MainPrefs.java:141)
                return new SettingsEntryHandler(17).invoke(obj);
            case 18: // decoration of Settings2.TimeShiftFromUtcMinVisual (MainPrefs.java:153)
                return new SettingsEntryHandler(18).invoke(obj);
            case 19: // options of Settings2.WaitForNet (MainPrefs.java:174)
                return new SettingsEntryHandler(19).invoke(obj);
            case 20: // title of PrefKeys.netCheck (MainPrefs.java:182)
                return new SettingsEntryHandler(20).invoke(obj);
            case 21: // visibility of Settings2.RunAtBoot (MainPrefs.java:133)
                return new SettingsEntryHandler(21).invoke(obj);
            case 23: // title of Settings2.AllowBadSSL (MainPrefs.java:167)
                return new SettingsEntryHandler(23).invoke(obj);
            case 24: // visibility of Settings2.AllowBadSSL (MainPrefs.java:169)
                return new SettingsEntryHandler(24).invoke(obj);
            case 27: // title of Settings2.TimeShiftFromUtcMin (MainPrefs.java:146)
                return new SettingsEntryHandler(27).invoke(obj);
            case 28: // options of Settings2.TimeShiftFromUtcMin (MainPrefs.java:149)
                return new SettingsEntryHandler(28).invoke(obj);
            case 29: // title of Settings2.AutoSystemPiP (MainPrefs.java:136)
                return new SettingsEntryHandler(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
