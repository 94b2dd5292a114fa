package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;

import studio.daldefen.ottnavigator.BaseApplication;

/** Facts about the device and this installed build that the start checks read. */
public final class SystemInfo {
    public static final SystemInfo instance = new SystemInfo();

    private SystemInfo() {
    }

    /**
     * Milliseconds since the device booted, sleep included. A wall clock below this value has not
     * been set yet (a box without a clock chip starts at 1970).
     */
    public long uptime() {
        return SystemClock.elapsedRealtime();
    }

    /** The version code of the installed package; 0 when the package manager has no entry. */
    @SuppressWarnings("deprecation")
    public int buildCode() {
        BaseApplication app = BaseApplication.instance;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
