package app.channel.actions;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

import app.actions.ValueProvider;
import app.dialog.SettingsValueSupplier;
import app.menu.AppFlags;
import kotlin.Lazy;
import kotlin.LazyKt;
import studio.daldefen.ottnavigator.BaseApplication;

/**
 * What the device is and offers, each fact worked out once on first use: the kind of device
 * (touch screen, TV, box, PC), its input, network and memory, and the system shortcuts the home
 * screen can list. The lazy values are made by ValueProvider (22 to 26) and SettingsValueSupplier
 * (15 to 19). Also holds the app's integrity response, {@link #startBackgroundSleeper()}.
 */
public final class FeatureFlags {
    public static final Lazy<PackageManager> packageManager = LazyKt.lazy(new ValueProvider(22));
    public static final Lazy<ApplicationInfo> appInfo = LazyKt.lazy(new ValueProvider(23));
    public static final Lazy<ConnectivityManager> connectivity = LazyKt.lazy(new ValueProvider(25));
    /** True on an Amazon Fire TV (Amazon's TV recents shortcut exists there). */
    public static final Lazy<Boolean> hasInternetLazy = LazyKt.lazy(new ValueProvider(26));
    public static final Lazy<Boolean> voiceSearch = LazyKt.lazy(new SettingsValueSupplier(15));
    /** The system shortcuts (settings, home, Wi-Fi, ...) the home screen may list. */
    public static final Lazy<List<MediaEntry>> mediaEntries = LazyKt.lazy(new SettingsValueSupplier(16));
    /** The UI mode is television. */
    public static final Lazy<Boolean> tvMode = LazyKt.lazy(new SettingsValueSupplier(17));
    /** A TV: television UI mode or a Fire TV. */
    public static final Lazy<Boolean> tvDevice = LazyKt.lazy(new SettingsValueSupplier(18));
    /** A PC (Android 8.1 and later tell). */
    public static final Lazy<Boolean> flagSix = LazyKt.lazy(new SettingsValueSupplier(19));
    /** A low-memory device: views skip costly drawing and screens prefetch less. */
    public static final Lazy<Boolean> fastRenderFlag = LazyKt.lazy(() -> {
        ActivityManager am = (ActivityManager) BaseApplication.instance.getSystemService(Context.ACTIVITY_SERVICE);
        return am != null && am.isLowRamDevice();
    });
    /** A touch screen on a device that is not a TV. */
    public static final Lazy<Boolean> touchDevice = LazyKt.lazy(() ->
            packageManager.getValue().hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN) && !tvDevice.getValue());
    /** The integrity response's thread, made and started once. */
    public static final Lazy<Thread> backgroundSleeper = LazyKt.lazy(FeatureFlags::newSleeper);

    // The same lazy values under the other names callers read them by.
    public static final Lazy<PackageManager> packageManagerLazy = packageManager;
    public static final Lazy<?> lazy = packageManager;
    public static final Lazy<?> lazyConfig = packageManager;
    public static final Lazy<?> holder = packageManager;
    public static final Lazy<?> config = packageManager;
    public static final Lazy<?> lazyState = packageManager;
    public static final Lazy<?> state = packageManager;
    public static final Lazy<?> lazyValue = packageManager;
    public static final Lazy<?> lazyInstance = packageManager;
    public static final Lazy<?> lazyInit = packageManager;
    public static final Lazy<?> flagsLazy = packageManager;
    public static final Lazy<?> flags = packageManager;
    public static final Lazy<?> instance = packageManager;
    public static final Lazy<Thread> startBackgroundSleeper = backgroundSleeper;

    /** Phone or tablet: touch screen, no TV. The UI follows touch use. */
    public static boolean isFlagFour() {
        return touchDevice.getValue();
    }

    public static boolean isTouchDevice() {
        return isFlagFour();
    }

    /** Keys and labels for a remote control stand where this is false. */
    public static boolean isEnabled() {
        return isFlagFour();
    }

    /** A remote-controlled device (TV or box): no touch screen in use. */
    public static boolean isFlagFive() {
        return !isFlagFour();
    }

    /** The UI mode is television. */
    public static boolean isFlagTwo() {
        return tvMode.getValue();
    }

    public static boolean isTvDevice() {
        return tvDevice.getValue();
    }

    public static boolean isVoiceSearchAvailable() {
        return voiceSearch.getValue();
    }

    public static boolean isFlagOne() {
        return isVoiceSearchAvailable();
    }

    /** A network connection stands now. */
    public static boolean hasInternet() {
        ConnectivityManager cm = connectivity.getValue();
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }

    /** Fire TV has no Google Play services, so no Cast. */
    public static boolean isCastUnsupported() {
        return hasInternetLazy.getValue();
    }

    /** Casting is offered from touch devices only. */
    public static boolean isRestricted() {
        return isFlagFive();
    }

    /** Links are shown as a QR code to scan where no one can touch them. */
    public static boolean showLinksAsQr() {
        return isFlagFive();
    }

    /** TVs have no browser for custom tabs: pages open in the app's own web dialog. */
    public static boolean useWebDialog() {
        return isTvDevice();
    }

    public static boolean isLimited() {
        return fastRenderFlag.getValue();
    }

    public static boolean isLiteMode() {
        return isLimited();
    }

    /** The extra catalogue features (TMDB, watch history) run where memory allows. */
    public static boolean isSupported() {
        return !isLimited();
    }

    public static boolean isSearchEnabled() {
        return AppFlags.allowPlaylistSearch;
    }

    /**
     * The integrity response to a tampered, debugged or re-signed install (LaunchTask, InitTask,
     * SignatureVerifier, a server lock code): from now on a background thread keeps stalling the
     * main thread for a few seconds at a time, so the app stays unusable. Starting it again does
     * nothing more.
     */
    public static void startBackgroundSleeper() {
        backgroundSleeper.getValue();
    }

    private static Thread newSleeper() {
        Handler main = new Handler(Looper.getMainLooper());
        Thread thread = new Thread(() -> {
            while (true) {
                main.post(() -> pause(3000L));
                pause(5000L);
            }
        }, "sleeper");
        thread.setDaemon(true);
        thread.start();
        return thread;
    }

    /** Real time, whatever clock the host fakes. */
    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** A system screen the home screen can open (see MediaIndex.MediaEntry). */
    public static final class MediaEntry extends MediaIndex.MediaEntry {
        public MediaEntry(String title, String url, int icon, String action, String category, String component, int flags) {
            super(title, url, icon, action, category, component, flags);
        }
    }

    /** The app-store probe's result (ValueProvider 24). */
    public static final class Placeholder {
    }

    /** A fixed flag value handed to a task. */
    public static final class Flag {
        public final boolean value;

        public Flag(boolean value) {
            this.value = value;
        }
    }
}
