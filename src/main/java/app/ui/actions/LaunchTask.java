/*
 * Runs the application's launch sequence, plus three follow-up jobs chosen by taskId. The default
 * branch is the entry point: it reports active playlist providers, checks debug and signature
 * state, prunes playlist entries and sets up the screen receiver. It also schedules the remaining
 * work: LaunchTask 1 at 2 s, InitTask 1 at 2.5 s, LaunchTask 0 at 5 s, InitTask 2 at a random 10
 * to 120 s, and ConfigProvider 17 at 30 minutes, with InitTask 0 queued on the Dispatcher. Every
 * change to the shared FlagsState.flags in this class is followed by notifying EpgEvents listeners
 * with ItemFactory2 job 17.
 */
package app.ui.actions;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Debug;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.WL;

import unnamed.SystemInfo;

import app.dialog.ItemFactory2;
import app.menu.AppFlags;
import app.menu.BootState;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.supplier.Premium;
import app.prefs.PrefValue;
import app.channel.actions.ConfigProvider;
import app.channel.actions.FeatureFlags;
import app.channel.actions.NetworkHelper;
import app.channel.actions.SignatureCheck;
import app.channel.actions.SystemUtils;
import app.cast.PlaylistStore;
import app.cast.Analytics;
import app.cast.StreamSource;
import app.epg.Dispatcher;
import app.epg.AppStartup;
import app.epg.EpgEvents;
import app.epg.EpgEvents.EpgListener;
import app.epg.MigrationRunner;
import app.upnp.StringUtils;
import app.core.AppGlobals;
import app.core.CacheMap;
import kotlin.collections.CollectionsKt;
import app.resources.ResourceKeys;
import app.tracking.Listener;
import app.tracking.Listeners;
import kotlin.ranges.IntRange;

/**
 * Holds one job number and the application; every branch returns Unit.
 */
public final class LaunchTask implements Function0 {
    public final int taskId;
    public final BaseApplication app;

    public LaunchTask(BaseApplication app, int taskId) {
        this.taskId = taskId;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        switch (this.taskId) {
            case 0: {
                // Passes only when the application class's grandparent is exactly
                // android.app.Application. Otherwise bit 0x2000 is set and the Dispatcher is
                // started.
                if (!Intrinsics.areEqual(this.app.getClass().getSuperclass().getSuperclass(), Application.class)) {
                    Lazy<?> handler = AppGlobals.mainHandler;
                    FlagsState.flags |= 0x2000;
                    CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                    EpgEvents.notifyUpdate(new ItemFactory2(17));
                    boolean running = Dispatcher.running;
                    Dispatcher.startup();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                BaseApplication app = this.app;
                // Bit 0x40 is set unconditionally whenever this job runs, two seconds after
                // launch.
                FlagsState.flags |= 0x40;
                CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                EpgEvents.notifyUpdate(new ItemFactory2(17));
                PrefValue childCodePrefs = PrefKeys.childCodePrefs;
                Premium premium = app.component;
                // Copies premium status into childCodePrefs, or false when there is no Premium
                // component. This happens before settings are applied and migrations run.
                childCodePrefs.set(premium != null ? premium.isPremium() : false);
                Dispatcher.initTask.getClass();
                AppStartup.applySettings(true);
                new MigrationRunner().runMigrations();
                return Unit.INSTANCE;
            }
            case 2: {
                // The network wait happens only when boot start is supported and enabled;
                // otherwise the scheduling below runs at once.
                if (AppFlags.runAtBootSupported && Settings2.RunAtBoot.getBoolean(false)) {
                    this.app.getClass();
                    Lazy<?> handler = AppGlobals.mainHandler;
                    long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    Lazy<SparseArray<String>> keys = ResourceKeys.keys;
                    // Waiting starts when the offset-adjusted clock is below SystemInfo's uptime
                    // value or FeatureFlags reports no internet. It stops as soon as neither
                    // holds.
                    if (now < SystemInfo.instance.uptime() || !FeatureFlags.hasInternet()) {
                        long waitStart = System.currentTimeMillis() + AppGlobals.timeOffset;
                        boolean waiting = false;
                        long current;
                        // Wait for the network, at most the configured number of seconds
                        do {
                            if (!waiting) {
                                Lazy<?> firstHandler = AppGlobals.mainHandler;
                                waiting = true;
                            }
                            try {
                                // Polls every 100 ms. An interrupt only cuts one sleep short, and
                                // the loop goes on.
                                Thread.sleep(100L);
                            } catch (InterruptedException unused) {
                            }
                            Lazy<?> loopHandler = AppGlobals.mainHandler;
                            // WaitForNet is read in seconds on each pass. With a value of 30, the
                            // loop gives up about 30,000 ms after waitStart, which is around 300
                            // polls.
                            if ((long) (Integer.valueOf((int) Settings2.WaitForNet.getNumber(true)).doubleValue() * 1000L)
                                    + waitStart < System.currentTimeMillis() + AppGlobals.timeOffset) {
                                break;
                            }
                            current = System.currentTimeMillis() + AppGlobals.timeOffset;
                            Lazy<SparseArray<String>> loopKeys = ResourceKeys.keys;
                        } while (current < SystemInfo.instance.uptime() || !FeatureFlags.hasInternet());
                    }
                }
                boolean ready = BootState.Holder.ready;
                boolean running = Dispatcher.running;
                // Reached whether the wait succeeded, timed out or was skipped.
                Dispatcher.scheduleDelayed(StringUtils.randomDelay(5), new ConfigProvider(19));
                NetworkHelper.fetchLocation(false, null);
                return Unit.INSTANCE;
            }
            default: {
                BaseApplication baseApplication = this.app;
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                boolean firstEntry = true;
                // The login event is dispatched once, with the first active entry's provider
                // value, while every active entry is tracked. An empty list sends neither.
                for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
                    if (firstEntry) {
                        CopyOnWriteArrayList<Listener> listeners = Listeners.listeners;
                        Listeners.dispatch("app_login", Collections.singletonMap("method", entry.providerConfig.value));
                        firstEntry = false;
                    }
                    Analytics.track("login_active_provider", "provider", entry.providerConfig.value);
                }
                boolean running = Dispatcher.running;
                // Queues the storage check on the Dispatcher.
                Dispatcher.scheduleDefault(new InitTask(baseApplication, 0));
                baseApplication.getClass();
                // 1,800,000 ms is 30 minutes.
                Dispatcher.scheduleDelayed(1800000L, new ConfigProvider(17));
                Lazy<?> holder = FeatureFlags.holder;
                // A connected debugger, or the debuggable flag (bit 2 of ApplicationInfo.flags),
                // starts the background sleeper and skips signature verification.
                if (Debug.isDebuggerConnected()
                        || (((ApplicationInfo) FeatureFlags.appInfo.getValue()).flags & 2) != 0) {
                    FeatureFlags.startBackgroundSleeper();
                } else {
                    int status = SignatureCheck.checkState;
                    // A failed verification against SignatureHashes.values sets bit 0x200000 and
                    // schedules a refresh.
                    if (!SignatureCheck.verifySignature(baseApplication, SignatureHashes.values)) {
                        FlagsState.flags |= 0x200000;
                        CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                        EpgEvents.notifyUpdate(new ItemFactory2(17));
                        Dispatcher.scheduleDefaultRefresh();
                    }
                }
                Lazy<?> handler = AppGlobals.mainHandler;
                // The background sleeper check runs 2.5 seconds after launch.
                AppGlobals.postDelayed(Integer.valueOf(2500).longValue(), new InitTask(baseApplication, 1));
                // IntRange 0..9 covers every non-negative remainder, and Java's remainder keeps
                // the dividend's sign. So only a negative getDayDigit result sets bit 0x1000; for
                // example, -3 % 10 gives -3.
                if (!CollectionsKt.toList(new IntRange(0, 9)).contains(SystemUtils.getDayDigit() % 10)) {
                    FlagsState.flags |= 0x1000;
                    CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                    EpgEvents.notifyUpdate(new ItemFactory2(17));
                    Dispatcher.startup();
                }
                BaseApplication instance = BaseApplication.instance;
                // The running application object must be exactly WL, not a subclass; otherwise bit
                // 0x2000 is set, as in job 0.
                if (!WL.class.equals(instance.getClass())) {
                    FlagsState.flags |= 0x2000;
                    CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                    EpgEvents.notifyUpdate(new ItemFactory2(17));
                    Dispatcher.startup();
                }
                double startDelay = Integer.valueOf(5).doubleValue();
                double millis = 1000L;
                // The class-hierarchy check runs five seconds after launch.
                AppGlobals.postDelayed((long) (startDelay * millis), new LaunchTask(baseApplication, 0));
                // The build-code check for starting the Dispatcher is delayed by
                // StringUtils.randomBetween, with bounds of 10,000 and 120,000 ms.
                AppGlobals.postDelayed(StringUtils.randomBetween((long) (Integer.valueOf(10).doubleValue() * millis),
                        (long) (Integer.valueOf(120).doubleValue() * millis)), new InitTask(baseApplication, 2));
                PlaylistStore store = PlaylistStore.INSTANCE;
                SharedPreferences preferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(baseApplication);
                // Only file entries whose provider has no credentials are collected. They are then
                // removed in a separate pass, using the default shared preferences.
                ArrayList<PlaylistStore.Entry> arrayList = new ArrayList<>();
                for (PlaylistStore.Entry entry : PlaylistStore.entries) {
                    if (entry.isFile()) {
                        StreamSource streamSource = entry.provider;
                        if (!streamSource.hasCredentials()) {
                            arrayList.add(entry);
                        }
                    }
                }
                for (PlaylistStore.Entry entry : arrayList) {
                    PlaylistStore.INSTANCE.removeEntry(entry, preferences);
                }
                try {
                    // Keeps the screen receiver in step with RunAtBoot. Any exception here is
                    // logged and does not stop the rest of the launch.
                    if (AppFlags.runAtBootSupported) {
                        boolean runAtBoot = Settings2.RunAtBoot.getBoolean(true);
                        Lazy<?> screenReceiver = baseApplication.uiHandler;
                        if (runAtBoot) {
                            // Unregistering first when the lazy receiver already exists keeps it
                            // from being registered twice.
                            if (screenReceiver.isInitialized()) {
                                Lazy<?> unregisterHandler = AppGlobals.mainHandler;
                                try {
                                    baseApplication.unregisterReceiver((BroadcastReceiver) screenReceiver.getValue());
                                } catch (Exception e10) {
                                    AppGlobals.logError(e10, null);
                                }
                            }
                            // getValue creates the receiver on first use.
                            BroadcastReceiver receiver = (BroadcastReceiver) screenReceiver.getValue();
                            IntentFilter filter = new IntentFilter();
                            filter.addAction("android.intent.action.SCREEN_ON");
                            Lazy<?> flagsHolder = FeatureFlags.holder;
                            // Screen-off is added only on non-TV devices, while screen-on is
                            // always listened for.
                            if (!FeatureFlags.isTvDevice()) {
                                filter.addAction("android.intent.action.SCREEN_OFF");
                            }
                            baseApplication.registerReceiver(receiver, filter);
                        } else if (screenReceiver.isInitialized()) {
                            baseApplication.unregisterReceiver((BroadcastReceiver) screenReceiver.getValue());
                        }
                    }
                } catch (Exception e11) {
                    AppGlobals.logError(e11, null);
                }
                boolean ready = BootState.Holder.ready;
                CacheMap<String, PrefValue> cache = PrefValue.cache;
                Lazy<?> lateHandler = AppGlobals.mainHandler;
                // Job 1 runs two seconds after launch, the earliest of the delayed jobs.
                AppGlobals.postDelayed((long) (Integer.valueOf(2).doubleValue() * millis), new LaunchTask(baseApplication, 1));
                CopyOnWriteArrayList<EpgListener> epgListeners = EpgEvents.listeners;
                // Listeners get ItemFactory2 job 23 once launch scheduling is done.
                EpgEvents.notifyUpdate(new ItemFactory2(23));
                return Unit.INSTANCE;
            }
        }
    }
}
