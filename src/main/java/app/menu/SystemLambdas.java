package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class SystemLambdas implements Function1 {
    public final int id;

    public SystemLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 13: // title of Settings2.TimeWarp (MainPrefs.java:158)
                return MenuOptions.text(R.string.channel_clock_shift);
            case 14: // options of Settings2.TimeWarp (MainPrefs.java:160)
                return MenuOptions.counts(" " + MenuOptions.text(R.string.hours_short_title), "-12", "-6", "-3", "-2", "-1", "0", "1", "2", "3", "6", "12");
            case 15: // title of Settings2.UserAgent (MainPrefs.java:177)
                return MenuOptions.text(R.string.default_user_agent_value);
            case 16: // onSelect of Settings2.UserAgent (MainPrefs.java:180)
                return Unit.INSTANCE;
            case 17: // visibility of PrefKeys.appBackExit (MainPrefs.java:141)
                return Boolean.TRUE;
            case 18: // decoration of Settings2.TimeShiftFromUtcMinVisual (MainPrefs.java:153)
                return null;
            case 19: // options of Settings2.WaitForNet (MainPrefs.java:174)
                return MenuOptions.counts(" s", "0", "5", "10", "15", "30", "60");
            case 20: // title of PrefKeys.netCheck (MainPrefs.java:182)
                return "Net check";
            case 21: // visibility of Settings2.RunAtBoot (MainPrefs.java:133)
                return Boolean.TRUE;
            case 23: // title of Settings2.AllowBadSSL (MainPrefs.java:167)
                return "Allow bad SSL";
            case 24: // visibility of Settings2.AllowBadSSL (MainPrefs.java:169)
                return Boolean.TRUE;
            case 27: // title of Settings2.TimeShiftFromUtcMin (MainPrefs.java:146)
                return "Time shift from utc min";
            case 28: // options of Settings2.TimeShiftFromUtcMin (MainPrefs.java:149)
                return MenuOptions.counts(" " + MenuOptions.text(R.string.min), "-180", "-120", "-60", "-30", "0", "30", "60", "120", "180");
            case 29: // title of Settings2.AutoSystemPiP (MainPrefs.java:136)
                return "Automatic picture-in-picture";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
