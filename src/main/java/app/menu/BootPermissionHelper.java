/*
 * Asks for boot-related permissions, and only when auto-start is supported and the run-at-boot
 * setting is on. A call requests at most one thing. It first tries the boot-completed receiver
 * permission. If that was already asked or is granted, it moves on to the overlay settings screen
 * on Android 10 (API 29) and later. The static requestedPermissions list records every name
 * already tried, so repeated calls skip it.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.BaseApplication;

public final class BootPermissionHelper {
    /**
     * Shared by all calls. addIfAbsent returns false once a name is present, so each permission is
     * tried at most once while this class stays loaded.
     */
    public static final CopyOnWriteArrayList<String> requestedPermissions = new CopyOnWriteArrayList<>();

    public static void requestBootPermissions(Activity activity) {
        if (!AppFlags.autoStartSupported) {
            return;
        }
        Settings2 st = Settings2.RunAtBoot;
        if (!st.getBoolean(false)) {
            return;
        }
        int sdk = Build.VERSION.SDK_INT;
        CopyOnWriteArrayList<String> requested = requestedPermissions;

        // The same request code is used for the permission request and for the overlay settings
        // activity result.
        int permVal = 999;
        // addIfAbsent runs first and records the name even when the permission is already granted
        // (-1 is PackageManager.PERMISSION_DENIED). Returning after a request leaves the overlay
        // step for a later call.
        if (requested.addIfAbsent("android.permission.RECEIVE_BOOT_COMPLETED")
                && activity.checkSelfPermission("android.permission.RECEIVE_BOOT_COMPLETED") == -1) {
            activity.requestPermissions(new String[]{"android.permission.RECEIVE_BOOT_COMPLETED"}, permVal);
            return;
        }
        // Order of the checks matters: below API 29 the overlay name is never added, so it is not
        // marked as asked.
        if (sdk >= 29 && requested.addIfAbsent("android.permission.SYSTEM_ALERT_WINDOW") && !Settings.canDrawOverlays(activity)) {
            try {
                Context context2 = BaseApplication.instance;
                // The "package:" URI scopes the system overlay screen to this app's own package.
                activity.startActivityForResult(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", Uri.parse("package:" + context2.getPackageName())), permVal);
            } catch (Exception ex) {
                // A failure to start the settings screen is reported instead of being thrown to
                // the caller.
                AppGlobals.reportError(ex, null);
            }
        }
    }
}
