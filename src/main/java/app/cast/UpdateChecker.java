/*
 * Checks a release feed for a newer app build and installs it. Constructing an UpdateChecker
 * starts checkForUpdate once sourceSupplier and changelogFormatter are set. The check waits for a
 * startup flag, applies reminder gates unless forced, reads the installed version, picks an
 * installer, stores the next reminder time and hands the feed fetch to EntryFilterAction. The
 * settings Flags and the static suppliers are shared by every checker.
 */
package app.cast;

import app.epg.model.GroupFactory;
import app.http.WebFetcher;
import app.menu.PrefKeys;
import app.storage.Flag;
import app.tasks.ConfigFactory;
import app.tasks.ProviderFactory;
import app.ui.actions.FlagsState;
import app.core.AppGlobals;
import app.core.DelayedAction;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Collections;
import java.util.List;
import kotlin.Pair;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.ByteStreamsKt;

public final class UpdateChecker {
    /**
     * Supplies the feed address; while it is null, construction starts no check and checkForUpdate
     * stops before fetching.
     */
    public static Function0<String> sourceSupplier;
    /** The default release channel ("stable"), as channelSetting's default gives it. */
    public static final Function0<String> releaseChannel = new ConfigFactory(5);
    /**
     * Must be set, together with sourceSupplier, for construction to start a check. Nothing in
     * this class calls it.
     */
    public static Function1<? super VersionInfo, String> changelogFormatter;

    public static class VersionInfo {
        public final String versionName;
        public final int buildNumber;
        public final int versionCode;
        public final boolean mandatory;

        public VersionInfo(int buildNumber, int versionCode, String versionName, boolean mandatory) {
            this.versionName = versionName;
            this.buildNumber = buildNumber;
            this.versionCode = versionCode;
            this.mandatory = mandatory;
        }
    }

    /** A version read from the update feed; outdated builds are the mandatory ones. */
    public static final class Release extends VersionInfo {
        public Release(int buildNumber, int versionCode, String versionName, boolean outdated) {
            super(buildNumber, versionCode, versionName, outdated);
        }
    }

    /**
     * isSupported is tested before the reminder time is written, so an unsupported installer ends
     * the check without postponing the next one.
     */
    public interface Installer {
        public boolean isSupported();
        public boolean install(Activity activity, File apk) throws IOException;
    }
    public static final class IntentInstaller implements Installer {
        @Override
        public final boolean isSupported() {
            // Requires API 24, from which sharing a plain file URI with another app fails and a
            // FileProvider content URI is used instead.
            return Build.VERSION.SDK_INT >= 24;
        }
        @Override
        public final boolean install(Activity activity, File apk) {
            if (Build.VERSION.SDK_INT >= 24) {
                Uri uri = FileProvider.getUriForFile(activity.getApplicationContext(),
                        activity.getApplicationContext().getPackageName() + ".provider", apk);
                Intent i = new Intent(Intent.ACTION_INSTALL_PACKAGE);
                i.setDataAndType(uri, "application/vnd.android.package-archive");
                // Without this grant, the package installer could not read the content URI.
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivity(i);
                return true;
            }
            return false;
        }
    }
    public static final class SessionInstaller implements Installer {
        @Override
        public final boolean isSupported() {
            // Reports support only below API 29.
            return !(Build.VERSION.SDK_INT >= 29);
        }
        @Override
        public final boolean install(Activity activity, File apk) throws IOException {
            PackageInstaller packageInstaller = activity.getPackageManager().getPackageInstaller();
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            params.setAppPackageName(activity.getPackageName());
            int sessionId = packageInstaller.createSession(params);
            PackageInstaller.Session session = packageInstaller.openSession(sessionId);
            // APK file
            OutputStream sessionStream = session.openWrite("app", 0, -1);
            {
                FileInputStream is = new FileInputStream(apk);
                try {
                    // Copies with an 8 KiB buffer; the input is closed on both paths, and a
                    // failure is rethrown after closing.
                    ByteStreamsKt.copyTo(is, sessionStream, 8192);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(is, e);
                    throw e;
                }
                CloseableKt.closeFinally(is, null);
            }
            // fsync forces the written bytes to disk before the stream is closed and the session
            // committed.
            session.fsync(sessionStream);
            sessionStream.close();
            // commit
            int flags = 0;
            // From API 31 a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is added
            // there.
            if (Build.VERSION.SDK_INT >= 31) {
                flags = PendingIntent.FLAG_IMMUTABLE;
            }
            // The session id doubles as the broadcast request code.
            session.commit(PendingIntent.getBroadcast(activity, sessionId,
                    new Intent(Intent.ACTION_MY_PACKAGE_REPLACED), flags).getIntentSender());
            return true;
        }
    }

    public static final ProviderFactory sourceFactory = new ProviderFactory(2);
    public static final ConfigFactory installerFactory = new ConfigFactory(4);
    public static final GroupFactory serverTimeProvider = new GroupFactory(4);

    public static final List<String> stableChannels = Collections.singletonList("stable");

    public static final Flag checkSetting = new Flag("mod/upd/check", false, null, true, false, false, null, false, false, null, 3574);
    public static final Flag channelSetting = new Flag("mod/upd/channel", false, new ConfigFactory(5), true, false, false, null, false, false, null, 3570);
    /** checkSetting under the name the settings screen uses. */
    public static final Flag autoCheck = checkSetting;

    public final Activity activity;
    public final int installerMode;
    public final boolean forced;

    public UpdateChecker(Activity activity, boolean forced, int i) {
        // Only bit 4 of i is read, and when it is set forced becomes false. Example: FunctionTable
        // passes 2, so forced stays true.
        forced = (i & 4) != 0 ? false : forced;
        this.activity = activity;
        // Always 1, so checkForUpdate always uses IntentInstaller and never reaches its
        // return-on-unknown branch.
        this.installerMode = 1;
        this.forced = forced;
        if (sourceSupplier != null && changelogFormatter != null) {
            checkForUpdate();
        }
    }

    public final void checkForUpdate() {
        // A finishing activity ends the check, and this also stops the retry loop below.
        if (this.activity.isFinishing())
            return;
        // Until bit 8 of FlagsState.flags is set, the method reposts itself every 5 seconds on the
        // main handler.
        boolean ready = (FlagsState.flags & 8) == 8;
        if (!ready) {
            // try again later
            long delay = (long) (5 * 1000.0);
            Runnable retry = new Runnable() {
                @Override
                public void run() {
                    try {
                        checkForUpdate();
                    } catch (Exception e) { AppGlobals.logError(e, null); }
                }
            };
            if (delay <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(retry);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(retry, delay);
            }
            return;
        }
        if (!this.forced && !Intrinsics.areEqual(PrefKeys.needUpdate.getValue(), "on")) {
            // fixed base time plus the configured delay must have passed
            if (1738012250104L + ((DelayedAction) installerFactory.c()).millis >= System.currentTimeMillis() + AppGlobals.timeOffset)
                return;
            // checkSetting holds the next reminder as epoch seconds on the offset-corrected clock.
            // A value still in the future stops the check here.
            if (checkSetting.getInt() > (int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000))
                return;
        }
        Function0<String> supplier = sourceSupplier;
        if (supplier == null)
            return;
        String source = supplier.invoke();
        if (source == null)
            return;
        // current version
        Pair<String, Integer> cur;
        try {
            Context appContext = this.activity.getApplicationContext();
            PackageInfo pInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            // getLongVersionCode exists from API 28; its long result is narrowed to int here.
            if (Build.VERSION.SDK_INT >= 28) {
                cur = new Pair<String, Integer>(pInfo.versionName, (int) pInfo.getLongVersionCode());
            } else {
                cur = new Pair<String, Integer>(pInfo.versionName, pInfo.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            AppGlobals.logError(e, null);
            // A missing package info makes cur null, which ends the check quietly.
            cur = null;
        }
        if (cur == null)
            return;
        String version = cur.getFirst();
        int buildNumber = cur.getSecond();
        // installer
        Installer installer;
        switch (this.installerMode) {
            case 0:
                installer = new SessionInstaller();
                break;
            case 1:
                installer = new IntentInstaller();
                break;
            default:
                return;
        }
        if (!installer.isSupported())
            return;
        // remind time
        checkSetting.set((int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000) + ((int) (((DelayedAction) serverTimeProvider.invoke()).millis / 1000L)));
        // request update
        WebFetcher.fetchAsync(source, new EntryFilterAction(buildNumber, this, version, installer), null, 22);
    }
}
