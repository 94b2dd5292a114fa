/*
 * Runs one of several startup jobs for the application, chosen by taskId when invoke is called.
 * The jobs are a free-storage check, a conditional background sleeper start, a conditional
 * Dispatcher start, creation of a ScreenReceiver, network and tracking setup, and an application
 * label checksum test. LaunchTask's launch branch creates jobs 0, 1 and 2 and hands them to the
 * Dispatcher or to delayed main-thread posts, while job 4 queues the checksum job itself. The jobs
 * share static state: FlagsState.flags, BuildFlags.features, WebFetcher's fields and the
 * process-wide HttpsURLConnection defaults.
 */
package app.ui.actions;

import app.main.BuildFlags;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.StatFs;
import android.os.storage.StorageManager;
import android.util.SparseArray;

import java.security.SecureRandom;
import java.security.Security;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ScreenReceiver;
import studio.daldefen.ottnavigator.R;

import unnamed.SystemInfo;

import app.dialog.ItemFactory2;
import app.menu.AppFlags;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.supplier.Premium;
import app.channel.actions.AcceptAllHostnameVerifier;
import app.channel.actions.ConfigProvider;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.FeatureFlags;
import app.channel.actions.SystemUtils;
import app.channel.actions.TrustAllCertificates;
import app.channel.actions.UiUtils;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.EpgEvents.EpgListener;
import app.http.WebFetcher;
import app.tasks.SettingsTask;
import app.upnp.AppUtils;
import app.cast.ChromecastHelper;
import app.core.AppGlobals;
import app.core.StorageCheck;
import app.resources.ResourceKeys;
import app.tracking.Listener;
import app.tracking.Listeners;

/**
 * Each instance holds one job number and the application. invoke returns the new receiver for job
 * 3 and Unit for every other job.
 */
public final class InitTask implements Function0 {
    /**
     * Selects the switch branch; any value other than 0 to 4 runs the label checksum branch.
     */
    public final int taskId;
    public final BaseApplication app;

    public InitTask(BaseApplication app, int taskId) {
        this.taskId = taskId;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        switch (this.taskId) {
            case 0: {
                Context context = this.app;
                Context applicationContext = context.getApplicationContext();
                // Every break out of this labelled block skips the low-storage warning; only
                // reaching the end of the block shows it.
                lowStorage: {
                    try {
                        // API 30 and above measure allocatable space through StorageManager, which
                        // counts cached data the system could clear. Older versions read plain
                        // available bytes with StatFs.
                        if (Build.VERSION.SDK_INT >= 30) {
                            StorageManager storageManager = context.getSystemService(StorageManager.class);
                            if (storageManager == null) {
                                // Without a StorageManager the check is skipped and no warning
                                // appears.
                                break lowStorage;
                            }
                            UUID uuidForPath = storageManager.getUuidForPath(applicationContext.getFilesDir());
                            long allocatableBytes = storageManager.getAllocatableBytes(uuidForPath);
                            long megabyte = 1048576;
                            // Integer division gives whole megabytes. For example, 734,003,200
                            // bytes gives 700, which is above 500 and ends the check.
                            long allocatableMb = allocatableBytes / megabyte;
                            if (allocatableMb > 500) {
                                break lowStorage;
                            }
                            // Between 100 and 500 MB, the app asks the system to reserve that
                            // amount, which may clear cached files, and shows no warning.
                            if (allocatableMb >= 100) {
                                storageManager.allocateBytes(uuidForPath, allocatableMb * megabyte);
                                break lowStorage;
                            }
                            Lazy<?> handler = AppGlobals.mainHandler;
                            // Resolves to 1000 ms, so below 100 MB a StorageCheck runs on the main
                            // handler one second later. Control then falls through to the warning.
                            long delay = (long) (Integer.valueOf(1).doubleValue() * 1000L);
                            StorageCheck storageCheck = new StorageCheck(context);
                            if (delay <= 0L) {
                                ((Handler) AppGlobals.mainHandler.getValue()).post(storageCheck);
                            } else {
                                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(storageCheck, delay);
                            }
                        } else if (new StatFs(context.getFilesDir().getAbsolutePath()).getAvailableBytes() / 1048576
                                > 100) {
                            // On older versions, more than 100 MB available skips the warning. 100
                            // MB or less falls through to it without any StorageCheck.
                            break lowStorage;
                        }
                    } catch (Exception e10) {
                        // Any failure is logged and suppresses the warning, such as allocateBytes
                        // throwing when the space cannot be freed.
                        AppGlobals.logError(e10, null);
                        break lowStorage;
                    }
                    // The warning text goes through UiUtils with no extra arguments, then
                    // ConfigProvider job 18 is handed to AppGlobals.runAsync.
                    UiUtils.INSTANCE.showMessageSafely(null, BaseApplication.instance.getString(R.string.storage_low), null);
                    AppGlobals.runAsync(new ConfigProvider(18));
                }
                return Unit.INSTANCE;
            }
            case 1: {
                String packageName = BaseApplication.instance.getPackageName();
                this.app.getClass();
                // The background sleeper starts for every package name except one fixed name.
                if (!Intrinsics.areEqual(packageName, "wl.partner.example")) {
                    Lazy<?> holder = FeatureFlags.holder;
                    FeatureFlags.startBackgroundSleeper();
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Lazy<SparseArray<String>> keys = ResourceKeys.keys;
                int buildCode = SystemInfo.instance.buildCode();
                this.app.getClass();
                // Dispatcher.startup runs unless SystemInfo reports one fixed build code.
                if (buildCode != 1101952) {
                    Lazy<?> handler = AppGlobals.mainHandler;
                    boolean running = Dispatcher.running;
                    Dispatcher.startup();
                }
                return Unit.INSTANCE;
            }
            case 3:
                return new ScreenReceiver(this.app);
            case 4: {
                // The install id feeds both the tracking listeners registered below and the device
                // tag.
                String installId = SystemUtils.getInstallId();
                CopyOnWriteArrayList<Listener> listeners = Listeners.listeners;
                Lazy<?> holder = DeviceIdHelper.holder;
                Listeners.register(DeviceIdHelper.createListeners(installId));
                if (AppFlags.isNotPlayerBuild) {
                    WebFetcher webFetcher = WebFetcher.instance;
                    // A null install id hashes as 0, which gives the tag "0".
                    int hashCode = installId != null ? installId.hashCode() : 0;
                    // Base-36 text of the hash read as an unsigned 32-bit value
                    AppUtils.checkRadix(36);
                    // For example, a hash of -1 becomes 4294967295 here, which is written as
                    // 1z141z3 in base 36.
                    long unsignedHash = hashCode & 0xffffffffL;
                    String deviceTag;
                    if (unsignedHash >= 0L) {
                        AppUtils.checkRadix(36);
                        deviceTag = Long.toString(unsignedHash, 36);
                    } else {
                        long radix = 36;
                        long quotient = (unsignedHash >>> 1) / radix << 1;
                        long remainder = unsignedHash - quotient * radix;
                        if (remainder >= radix) {
                            remainder -= radix;
                            quotient += 1L;
                        }
                        AppUtils.checkRadix(36);
                        String high = Long.toString(quotient, 36);
                        AppUtils.checkRadix(36);
                        deviceTag = high.concat(Long.toString(remainder, 36));
                    }
                    // The tag is stored statically on WebFetcher, and only builds where
                    // AppFlags.isNotPlayerBuild is true set it.
                    WebFetcher.deviceTag = deviceTag;
                }
                // When AllowBadSSL reads true, an all-accepting hostname verifier and
                // TrustAllCertificates become the process-wide defaults for HttpsURLConnection.
                if (Settings2.AllowBadSSL.getBoolean(true)) {
                    try {
                        TrustAllCertificates trustAllCertificates = new TrustAllCertificates();
                        HttpsURLConnection.setDefaultHostnameVerifier(new AcceptAllHostnameVerifier());
                        SSLContext sslContext = SSLContext.getInstance("SSL");
                        if (sslContext != null) {
                            sslContext.init(null, new TrustManager[]{trustAllCertificates}, new SecureRandom());
                            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
                            // The SSL context is also registered with WebFetcher's listeners
                            // through SettingsTask job 24.
                            WebFetcher.listeners.add(new SettingsTask(sslContext, 24, trustAllCertificates));
                        }
                        // The TLS context is set last, so its socket factory replaces the SSL one
                        // as the default. If the SSL step throws, this step is skipped and the
                        // exception is only logged.
                        SSLContext tlsContext = SSLContext.getInstance("TLS");
                        if (tlsContext != null) {
                            tlsContext.init(null, new TrustManager[]{trustAllCertificates}, new SecureRandom());
                            HttpsURLConnection.setDefaultSSLSocketFactory(tlsContext.getSocketFactory());
                        }
                    } catch (Exception e11) {
                        AppGlobals.logError(e11, null);
                    }
                }
                try {
                    // Successful DNS lookups are cached for 86400 seconds, which is one day, and
                    // failed ones for 1 second.
                    System.setProperty("networkaddress.cache.ttl", "86400");
                    Security.setProperty("networkaddress.cache.negative.ttl", "1");
                } catch (Exception e12) {
                    AppGlobals.logError(e12, null);
                }
                boolean running = Dispatcher.running;
                BaseApplication baseApplication = this.app;
                // Queues the label checksum branch of this class on the Dispatcher.
                Dispatcher.scheduleDefault(new InitTask(baseApplication, 5));
                Premium premium = baseApplication.component;
                if (premium != null) {
                    // Skipped when the application has no Premium component.
                    premium.verifyPackage();
                }
                ChromecastHelper.initCast(baseApplication);
                int fullscreenLast = PrefKeys.fullscreenLast.getInt();
                Lazy<?> handler = AppGlobals.mainHandler;
                // fullscreenLast is in seconds. The update fires when that moment plus 10 seconds
                // is not earlier than the offset-adjusted clock: a value 4 seconds in the past
                // fires, while one 30 seconds old does not.
                if (fullscreenLast * 1000L + (long) (Integer.valueOf(10).doubleValue() * 1000L)
                        >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                    CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                    EpgEvents.notifyUpdate(new ItemFactory2(22));
                }
                CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                // StartupAction job 3 is announced on every run of this branch, after the optional
                // update.
                EpgEvents.notifyUpdate(new StartupAction(3));
                return Unit.INSTANCE;
            }
            default: {
                Context context = this.app;
                context.getClass();
                // Checksum of the application label, compared with the expected value
                int checksum = AppUtils.checksum("Partner.example",
                        "partnerexample" + context.getApplicationInfo().loadLabel(context.getPackageManager()));
                // A mismatch with the second entry of SignatureHashes.values sets bit 0x100000 and
                // copies the whole flag word into BuildFlags.features. It then notifies listeners
                // with ItemFactory2 job 17 and schedules a refresh.
                if (SignatureHashes.values[1] != checksum) {
                    FlagsState.flags = 0x100000 | FlagsState.flags;
                    BuildFlags.features = FlagsState.flags;
                    CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                    EpgEvents.notifyUpdate(new ItemFactory2(17));
                    Dispatcher.scheduleDefaultRefresh();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
