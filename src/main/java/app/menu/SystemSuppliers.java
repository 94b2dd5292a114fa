package app.menu;

import app.core.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class SystemSuppliers implements Function1 {
    public final int id;

    public SystemSuppliers(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // visibility of Settings2.WaitForNet (MainPrefs.java:175)
                return Boolean.TRUE;
            case 1: // title of Settings2.RunAtBoot (MainPrefs.java:132)
                return "Run at boot";
            case 2: // on click of Settings2.RunAtBoot (MainPrefs.java:134): switched on, the boot permissions are asked
                BootPermissionHelper.requestBootPermissions(ctx.activity);
                return Unit.INSTANCE;
            case 4: // options of Settings2.TimeShiftFromUtcMinVisual (MainPrefs.java:155)
                return MenuOptions.counts(" " + MenuOptions.text(R.string.min), "-180", "-120", "-60", "-30", "0", "30", "60", "120", "180");
            case 5: // onSelect of Settings2.AllowBadSSL (MainPrefs.java:170)
                return Unit.INSTANCE;
            case 7: // onSelect of Settings2.TimeShiftFromUtcMinVisual (MainPrefs.java:156)
                AppGlobals.timeShiftVisualMs = (int) Settings2.TimeShiftFromUtcMinVisual.getLong(true) * 60000L;
                return Unit.INSTANCE;
            case 8: // decoration of Settings2.TimeShiftFromUtcMin (MainPrefs.java:147)
                return null;
            case 9: // onSelect of Settings2.TimeShiftFromUtcMin (MainPrefs.java:150)
                AppGlobals.timeOffset = (int) Settings2.TimeShiftFromUtcMin.getLong(true) * 60000L;
                app.net.SplashDiagnostics.clockOffset = AppGlobals.timeOffset;
                app.core.AppCore.clockOffset = AppGlobals.timeOffset;
                return Unit.INSTANCE;
            case 10: // visibility of Settings2.AutoSystemPiP (MainPrefs.java:138)
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
