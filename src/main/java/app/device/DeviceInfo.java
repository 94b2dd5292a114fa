package app.device;

import android.content.res.Configuration;

import kotlin.Lazy;
import kotlin.LazyKt;
import studio.daldefen.ottnavigator.BaseApplication;

/** What the device offers for input, read from the application's configuration. */
public final class DeviceInfo {
    /** The device's configuration when first asked for. */
    public static final Lazy<Configuration> state = LazyKt.lazy(() -> BaseApplication.instance.getResources().getConfiguration());

    private DeviceInfo() {
    }

    /** True when no hardware keyboard is present (so letter-key hints are of no use). */
    public static boolean hasNoKeyboard() {
        return BaseApplication.instance.getResources().getConfiguration().keyboard == Configuration.KEYBOARD_NOKEYS;
    }
}
