/*
 * Runs the chosen installer on a downloaded APK, but only while the activity behind the weak
 * reference is still alive and not finishing. A null reference skips that check entirely.
 */
package app.cast;

import app.core.AppGlobals;

import android.app.Activity;

import java.io.File;
import java.lang.ref.WeakReference;

public final class InstallTask implements Runnable {
    public final WeakReference activityRef;
    public final UpdateChecker.Installer installer;
    public final UpdateChecker checker;
    public final File apk;
    public InstallTask(WeakReference weakRef, UpdateChecker.Installer installer, UpdateChecker checker, File apk) {
        this.activityRef = weakRef;
        this.installer = installer;
        this.checker = checker;
        this.apk = apk;
    }
    @Override
    public void run() {
        try {
            if (activityRef != null) {
                Activity activity = (Activity) activityRef.get();
                if (activity == null)
                    return;
                if (activity.isFinishing())
                    return;
            }
            // Installs with checker.activity, not the referenced activity. Any exception,
            // including the IOException that SessionInstaller may throw, is logged rather than
            // propagated.
            installer.install(checker.activity, apk);
        } catch (Exception e) { AppGlobals.logError(e, null); }
    }
}
