/*
 * Builds and shows a checklist sheet of the installed apps that can be launched, leaving out this
 * app itself. It runs as a Runnable once the app list and package manager are ready. It closes the
 * loading dialog, adds one checkable item per launchable app, then shows the sheet on the given
 * activity. Each item reads, and is handed, the shared selectedPackages list, so its check
 * reflects the list's current contents. onDone reaches the sheet wrapped in a TaskRunner.
 */
package app.channel.actions;

import app.actions.ActionTask;
import app.dialog.ActionSheet;
import app.dialog.LoadingDialog;
import app.extras.TaskRunner;
import app.util.Threading;

import studio.daldefen.ottnavigator.BaseApplication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LaunchableAppsLoader implements Runnable {
    public final LoadingDialog progress;
    /**
     * Read as ApplicationInfo entries; run drops those whose package has no launch intent of
     * either kind.
     */
    public final List apps;
    public final PackageManager packageManager;
    /**
     * Package names shared with every item's callbacks; whether a name is in this list decides
     * whether that app's item is checked.
     */
    public final ArrayList selectedPackages;
    public final Activity activity;
    public final Function0 onDone;

    public LaunchableAppsLoader(LoadingDialog loadingDialog, List list, PackageManager packageManager, ArrayList arrayList, Activity activity, Function0 callback) {
        this.progress = loadingDialog;
        this.apps = list;
        this.packageManager = packageManager;
        this.selectedPackages = arrayList;
        this.activity = activity;
        this.onDone = callback;
    }

    @Override
    public final void run() {
        ArrayList arrayList = this.selectedPackages;
        PackageManager pm = this.packageManager;
        try {
            Context context = BaseApplication.instance;
            String string = (context == null ? null : context).getString(2131951814);
            Function0 callback = this.onDone;
            TaskRunner taskRunner = new TaskRunner(2, callback);
            ActionSheet actionSheet = new ActionSheet(4, taskRunner, string, false);
            // The loading dialog is closed before any item is built, so it is gone even if
            // building the sheet fails later.
            this.progress.cancel();
            for (ApplicationInfo applicationInfo : (List<ApplicationInfo>) this.apps) {
                String str = applicationInfo.packageName;
                Context context2 = BaseApplication.instance;
                if (!Intrinsics.areEqual(str, (context2 != null ? context2 : null).getPackageName())) {
                    Intent launchIntent = pm.getLaunchIntentForPackage(applicationInfo.packageName);
                    Intent leanbackLaunchIntent = pm.getLeanbackLaunchIntentForPackage(applicationInfo.packageName);
                    // An app counts as launchable if it has either a regular or a leanback launch
                    // intent; with neither it is not listed.
                    if (launchIntent == null && leanbackLaunchIntent == null) {
                        continue;
                    }
                    String label = applicationInfo.loadLabel(pm).toString();
                    boolean selected = arrayList.contains(str);
                    ActionSheet.addItem(actionSheet, label, null, new SelectionCallback(str, arrayList), false, false, null, null, null, null, selected,
                            false, null, null, null, false, new ActionTask(arrayList, str, 1), 64506);
                }
            }
            actionSheet.show(this.activity);
        } catch (Exception e4) {
            // Any failure is reported instead of thrown, so the thread running this never sees it,
            // and the sheet is then not shown.
            Threading.report(e4, null);
        }
    }
}
