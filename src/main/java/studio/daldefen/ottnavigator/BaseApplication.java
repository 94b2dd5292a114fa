package studio.daldefen.ottnavigator;

import app.epg.ParentalRestriction;
import epg2.EpgCache;
import app.cast.PlaylistStore;
import app.cast.Analytics;
import app.core.AppGlobals;
import app.core.LoaderConfig;
import app.core.TrimListenerHost;
import app.dialog.ItemFactory2;
import app.dialog.LockHandler;
import app.epg.MemoryReleaseAction;
import app.extras.Listeners;
import app.extras.Tracker;
import app.http.WebFetcher;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.nullvalue.Collections2;
import app.prefs.PreferenceProvider;
import app.settings.Numbering;
import app.storage.DbCache;
import app.storage.Flag;
import app.supplier.Premium;
import app.supplier.PremiumStateTask;
import app.supplier.PremiumSyncTask;
import app.tasks.ActionHandler2;
import app.tasks.ContextProvider;
import app.ui.actions.FlagsState;
import app.ui.actions.InitTask;
import app.ui.actions.ValueSupplier;
import app.upnp.StringUtils;
import app.channel.actions.DateUtils;
import app.channel.actions.SortUtil;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.LocaleHelper;
import app.supplier.ProviderTask;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.AppInitializer;
import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Subclasses supply initNetwork and initStorage. onCreate calls initStorage first and initNetwork
 * later, with other setup between them.
 */
public abstract class BaseApplication extends Application implements TrimListenerHost {

    public static BaseApplication instance;
    /** Same object as instance, under the name some callers use; set with it. */
    public static BaseApplication app;
    /** The same object again, under a third name some callers use; set with instance. */
    public static BaseApplication appContext;
    /** And under a fourth name; set with instance. */
    public static BaseApplication application;
    public static final HashMap<String, String> stringCache = new HashMap<>();
    /** The same label map under the names other callers read it by. */
    public static final HashMap<String, String> sharedCache = stringCache;
    public static final HashMap<String, String> stringOverrides = stringCache;
    public static final HashMap<String, String> labels = stringCache;

    public boolean initialized;
    public boolean started;
    public Premium component;
    public final Lazy listeners = LazyKt.lazy(new ProviderTask(16));
    public LoaderConfig screenMonitor;
    public int actionCounter;

    public final Lazy uiHandler = LazyKt.lazy(new InitTask(this, 3));


    /**
     * Also set here, not only in onCreate, so instance is available before onCreate and in
     * processes that skip setup.
     */
    public BaseApplication() {
        instance = this;
        app = this;
        appContext = this;
        application = this;
    }

    /**
     * Actions added here run on every onTrimMemory call at level 40 or above. The copy-on-write
     * list lets actions be added while a trim is iterating.
     */
    @Override
    public final void addTrimListener(Runnable action) {
        ((CopyOnWriteArrayList) listeners.getValue()).add(action);
    }

    public static final class AppHolder {

        public static BaseApplication getInstance() {
            return instance;
        }

        public static BaseApplication findInstance() {
            return instance;
        }

        /**
         * Throws if called before construction. Returns null until onCreate has finished its setup
         * in the main process.
         */
        public static Premium getComponent() {
            BaseApplication app = instance;
            Premium component = app.component;
            return component;
        }
    }

    /**
     * Runs before onCreate, so preferences are read from the base context. The saved language
     * wins, and the device language is used if it normalizes to null. The localized context must
     * go to super for resources to use it.
     */
    @Override
    public final void attachBaseContext(Context base) {
        String defaultLang = LocaleHelper.getLanguage2(base);
        SharedPreferences prefs = PreferenceProvider.getPreferences(base);
        String saved = StringUtils.normalize(prefs.getString(Settings2.Language.key, defaultLang));
        Context localizedContext = LocaleHelper.applyLocale(base, saved != null ? saved : defaultLang, false);
        super.attachBaseContext(localizedContext);
    }

    /**
     * Non-premium without bit 64 in FlagsState.flags follows childCodePrefs, and non-premium with
     * that bit returns false. For premium, each call raises the counter and only i % 6 of 4 or 5
     * returns true. Starting from 0 the calls give false, false, false, true, true, false. A
     * negative counter, also after it wraps past Integer.MAX_VALUE, is left alone, and every
     * premium call returns true.
     */
    public final boolean shouldPrompt() {
        Premium premium = component;
        boolean isPremium = premium != null && premium.isPremium();
        boolean bool = (FlagsState.flags & 64) == 64;
        if (!isPremium && !bool) {
            return PrefKeys.childCodePrefs.isEnabled();
        }
        if (isPremium && actionCounter >= 0) {
            int i = (actionCounter += 1);
            if (i % 6 < 4) {
                return false;
            }
        }
        return isPremium;
    }

    /**
     * The paid features' gate: true only while the Premium component reports a paid state. Before
     * onCreate has made the component, and on an unpaid install, it is false.
     */
    public final boolean isFullVersion() {
        Premium premium = component;
        return premium != null && premium.isPremium();
    }

    /** The same paid-features gate, under the name most callers use. */
    public final boolean shouldShowAd() {
        return isFullVersion();
    }

    /** The same paid-features gate, under the names the settings menus check (activation, availability). */
    public final boolean isActivated() {
        return isFullVersion();
    }

    public final boolean isAvailable() {
        return isFullVersion();
    }

    /** The same paid-features gate, as the registration checks name it. */
    public final boolean isRegistered() {
        return isFullVersion();
    }

    /** The same paid-features gate, as the background playlist updates name it. */
    public final boolean isActive() {
        return isFullVersion();
    }

    /** Per-stream zoom is one of the paid features: the same gate. */
    public final boolean perStreamZoomEnabled() {
        return isFullVersion();
    }

    /** True while the parental code has not been entered in this session. */
    public final boolean isLocked() {
        return !ParentalRestriction.unlocked;
    }

    /** Static members reached as BaseApplication.Companion. */
    public static final class Companion {
        /** Told when a locked action-sheet item is picked (ActionSheet.dispatchItem); never unlocks it. */
        public static volatile LockHandler lockHandler = LockHandler.NONE;

        public static LockHandler getLockHandler() {
            return lockHandler;
        }

        /** A playback started outside child mode: reported to the analytics listeners. */
        public static void onPlaybackStarted() {
            Analytics.track("video_start");
        }
    }

    /** Whether the VLC libraries the device tools need could be loaded (the variant may still not offer the VLC codec). */
    public final boolean isReady() {
        return vlc.SoftVlcSupport.canLoad();
    }

    public abstract void initNetwork();

    public abstract void initStorage();

    @Override
    public final void onCreate() {
        String packageName = getPackageName();
        String processName = null;
        // Application.getProcessName exists from API 28 on. Older versions read
        // /proc/<pid>/cmdline.
        if (Build.VERSION.SDK_INT >= 28) {
            processName = Application.getProcessName();
        } else {
            int myPid = android.os.Process.myPid();
            if (myPid > 0) {
                BufferedReader reader = null;
                try {
                    reader = new BufferedReader(new FileReader("/proc/" + myPid + "/cmdline"));
                    // trim also strips the NUL padding that cmdline carries after the name.
                    processName = reader.readLine().trim();
                } catch (IOException e) {
                    processName = null;
                } finally {
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
        }
        // Only the main process runs the application setup
        if (!packageName.equals(processName)) {
            return;
        }
        // Everything below runs only in the main process. Other processes keep component and
        // screenMonitor null.
        instance = this;
        app = this;
        appContext = this;
        application = this;
        super.onCreate();

        initStorage();

        // Listeners.initialized is set only after every tracker has started.
        Listeners.setEnabled(Settings2.AllowStatistics.getBoolean(true));
        for (Tracker tracker : Listeners.trackers) {
            tracker.start();
        }
        Listeners.initialized = true;

        WebFetcher.appName = "Streamhub.example";
        WebFetcher.appVersion = "1.0.2";
        WebFetcher.errorLogger = new ItemFactory2(24);

        AppState.startTime = System.currentTimeMillis();

        DbCache.appContext = getApplicationContext();
        DbCache.attach(DbCache.appContext);

        {
            final Context appCtx = getApplicationContext();
            // The application context is normally this object, so the release action joins this
            // application's own trim listeners.
            TrimListenerHost host = appCtx instanceof TrimListenerHost ? (TrimListenerHost) appCtx : null;
            if (host != null) {
                host.addTrimListener(new MemoryReleaseAction(3));
            }
        }

        Flag fullscreenLast = PrefKeys.fullscreenLast;
        // fullscreenLast must be registered before it is read below. RetryRunnable also reads it
        // as the first-launch time.
        Flag.FlagRegistry.validateKeys(PrefKeys.deviceVersion, fullscreenLast, PrefKeys.qsKeyFlags,
                PrefKeys.providerQuickSelect, PrefKeys.launchCounter, PrefKeys.launchCounter2,
                PrefKeys.launchCounter3, PrefKeys.homeChannels, PrefKeys.homeChannelsSecond,
                PrefKeys.homeChannelsThird, PrefKeys.homeVodFirst, PrefKeys.homeVodSecond, PrefKeys.homeVodThird,
                PrefKeys.startChannelWidget, PrefKeys.childCodePrefs, PrefKeys.searchRecentBase, PrefKeys.vodSort,
                PrefKeys.vodDirUp, PrefKeys.listWithEpg, PrefKeys.homeColumns, PrefKeys.vodNoName,
                PrefKeys.searchFuture, PrefKeys.filterJs, PrefKeys.playerMenuHide, PrefKeys.restrictPasswordNo,
                PrefKeys.uiAnimation, PrefKeys.uiBackground, PrefKeys.uiBackgroundUrl, PrefKeys.uiBackgroundRefresh,
                PrefKeys.listNo18, PrefKeys.listType, PrefKeys.listColumns, PrefKeys.listCyclic, PrefKeys.listPos,
                PrefKeys.listSize, PrefKeys.listSpace, PrefKeys.playerMenuRecent, PrefKeys.uiTutorial,
                PrefKeys.uiNoHint, PrefKeys.homeSysLnc, PrefKeys.homeCustomPos, PrefKeys.profileAsk,
                PrefKeys.descOneConnection, PrefKeys.homeStreamJs, PrefKeys.epgNormalize, PrefKeys.netCheck,
                PrefKeys.appBackExit, PrefKeys.listFoldCounter);

        {
            String installId = Settings2.InstallId.getString(true);
            if (installId != null) {
                Listeners.setInstallId(DeviceIdHelper.hashId(installId));
            }
        }

        // Store the first launch time in seconds
        if (fullscreenLast.getInt() <= 0) {
            // A value of 0 or below means unset, so only the first launch writes it. It is stored
            // in seconds to fit an int.
            fullscreenLast.set((int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000));
        }

        Collections2.epgCache = new EpgCache(this);

        Premium premium = new Premium();
        premium.entitlements = LazyKt.lazy(new PremiumStateTask(premium, 0));
        premium.providers = LazyKt.lazy(new PremiumSyncTask(premium, 1));
        // Set before initNetwork and AppInitializer run, so component is already non-null for
        // them.
        this.component = premium;

        this.initNetwork();
        // The clocks read the 12-hour setting through DateUtils.use12Hour, which its settings row sets on a change.
        DateUtils.use12Hour = Settings2.TimeAmPm.getBoolean(true);
        // The channel numbering and category order switches, which their settings rows set on a change.
        Numbering.perGroup = Settings2.LocalChNum.getBoolean(true);
        Numbering.global = Settings2.AutoNumbFav.getBoolean(true);
        SortUtil.reorderAllCats = Settings2.ReorderAllCats.getBoolean(true);

        AppInitializer.INSTANCE.init(this);

        PlaylistStore.INSTANCE.load(PreferenceProvider.getPreferences(this));

        {
            ActionHandler2 handler = new ActionHandler2(25, this);
            LoaderConfig monitor = new LoaderConfig();
            ContextProvider provider = new ContextProvider(handler, monitor, null, 21);
            Lazy providerLazy = LazyKt.lazy(provider);
            Context appContext = getApplicationContext();

            Application app = appContext instanceof Application ? (Application) appContext : null;
            if (app != null) {
                // Callbacks are registered only when the application context is an Application.
                app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) providerLazy.getValue());
            }
            // screenMonitor stays null until this point. ScreenReceiver reads it.
            this.screenMonitor = monitor;
        }
    }

    @Override
    public final void onTrimMemory(int level) {

        // Only levels 40 and above release memory, and lower levels go straight to the superclass.
        // Trim listeners run first, then the timed cache is emptied, then a trim task is queued.
        if (level >= 40) {
            Iterator<Runnable> listeners_iterator = ((CopyOnWriteArrayList<Runnable>) listeners.getValue()).iterator();
            while (listeners_iterator.hasNext()) {
                Runnable r = listeners_iterator.next();
                r.run();
            }

            AppState.TimedCache.entries.clear();

            AppGlobals.runAsync(new ValueSupplier(0));
        }
        super.onTrimMemory(level);
    }


}
