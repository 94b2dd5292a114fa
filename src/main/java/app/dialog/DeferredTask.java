/*
 * Runs one of several deferred actions chosen by kind, each casting target to the type that action
 * needs. The actions are: creating a speech orb for a voice search dialog, reporting an activity
 * as fully drawn, scanning for UPnP devices, refreshing status icons, creating a pausable handler,
 * draining queued strings, or opening backup options. A target of the wrong type for its kind
 * fails with a ClassCastException. Kind 2 sleeps on the calling thread and hands its results to
 * the main handler rather than returning them.
 */
package app.dialog;

import android.os.Handler;
import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.leanback.widget.SpeechOrbView;

import app.activity.PausableHandler;
import app.cast.PlaylistStore;
import app.channel.actions.DeviceListRunnable;
import app.channel.actions.FeatureFlags;
import app.channel.actions.PlayerUtils;
import app.channel.actions.DeviceListCallback;
import app.channel.actions.RemoteDisplayFinder;
import app.epg.MediaTree;
import app.menu.BackupSettingsDialog;
import app.core.AppGlobals;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public final class DeferredTask implements Function0 {

    public final int kind;
    public final Object target;

    public DeferredTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return new SpeechOrbView(((VoiceSearchDialog) target).activity, null);
            case 1:
                ((ComponentActivity) target).reportFullyDrawn();
                return null;
            case 2:
                final PlayerUtils.DeviceListener listener = (PlayerUtils.DeviceListener) target;
                try {
                    final CopyOnWriteArrayList result = new CopyOnWriteArrayList();
                    // The control point is created, initialized, given the finder and started in
                    // this order, then a single search is sent; the finder collects replies into
                    // result, a thread-safe list.
                    net.mm2d.upnp.ControlPoint session = net.mm2d.upnp.ControlPointFactory.create();
                    session.initialize();
                    RemoteDisplayFinder finder = new RemoteDisplayFinder(result);
                    session.addDiscoveryListener(finder);
                    try {
                    session.start();
                    session.search(null);

                    try {
                        // Blocks the calling thread for 1200 ms so that replies can arrive; an
                        // interrupt is rethrown unchecked.
                        Thread.sleep(1200L);
                    } catch (InterruptedException e) {
                        throw sneakyThrow(e);
                    }

                    } finally {
                    // Runs even after an interrupt, so the finder is removed and the control point
                    // is stopped and terminated on every path out of the scan.
                    session.removeDiscoveryListener(finder);

                    session.stop();
                    session.terminate();
                    }

                    Lazy<Handler> mainHandlerLazy = AppGlobals.mainHandler;
                    // With a value of -1, the check below takes the first branch, so the device
                    // list is posted to the main handler at once.
                    long scanMillis2 = Integer.valueOf(-1).longValue();
                    DeviceListRunnable listRunnable = new DeviceListRunnable((DeviceListCallback) listener, result);
                    if (scanMillis2 <= 0) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post((Runnable) listRunnable);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed((Runnable) listRunnable, scanMillis2);
                    }
                } catch (IllegalStateException e2) {
                }
                // An IllegalStateException from the scan is caught above; in that case no list is
                // posted and the listener is not called.
                return Unit.INSTANCE;
            case 3:
                Function1<? super View, Unit> consumer = MainFragment.viewAction;
                StackedIconView stackedIconView = (StackedIconView) this.target;
                // The net icon is shown exactly when FeatureFlags.hasInternet() reports no
                // connection.
                if (FeatureFlags.hasInternet()) {
                    stackedIconView.hideIcon("net");
                } else {
                    StackedIconView.showIcon$default(stackedIconView, "net", 2291, 0, null, null, 28);
                }
                Lazy<Handler> mainHandler = AppGlobals.mainHandler;
                // The current time is corrected by AppGlobals.timeOffset; the time icon stays
                // shown until that corrected time passes the fixed threshold below, and is hidden
                // after that.
                long currentTimeMillis = System.currentTimeMillis() + AppGlobals.timeOffset;
                BaseApplication baseApplication = BaseApplication.instance;
                if (baseApplication == null) {
                    baseApplication = null;
                }
                baseApplication.getClass();
                if (currentTimeMillis > 1738012250104L) {
                    stackedIconView.hideIcon("time");
                } else {
                    StackedIconView.showIcon$default(stackedIconView, "time", 1485, 0, null, null, 28);
                }
                List<PlaylistStore.Entry> list = PlaylistStore.activeEntries;
                // Shows the cache icon and stops at the first pinned active entry; with no
                // entries, or none pinned, the cache icon is hidden.
                if (!(list instanceof Collection) || !list.isEmpty()) {
                    Iterator<PlaylistStore.Entry> it = list.iterator();
                    while (it.hasNext()) {
                        if (it.next().pinned) {
                            StackedIconView.showIcon$default(stackedIconView, "cache", 355, 0, null, null, 28);
                            return Unit.INSTANCE;
                        }
                    }
                }
                stackedIconView.hideIcon("cache");
                return Unit.INSTANCE;
            case 4:
                int instanceCount = PlayerActivity.instanceCount;
                return new PausableHandler((PlayerActivity) target);
            case 5:
                    ArrayList batch = new ArrayList();
                    // Polls until the queue is empty or poll returns null, so one call drains
                    // everything queued at that moment; an empty batch is returned as null.
                    while (true) {
                        MediaTree.LoadProgress progress = (MediaTree.LoadProgress) target;
                        if (!progress.pending.isEmpty()) {
                            String poll = progress.pending.poll();
                            if (poll != null) {
                                batch.add(poll);
                                continue;
                            }
                        }
                        if (!batch.isEmpty()) {
                            return batch;
                        } else {
                            return null;
                        }
                    }
            default:
                ((BackupSettingsDialog) target).showOptions();
                return Unit.INSTANCE;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast unchecked, so the original checked exception is thrown as it
        // is; the declared RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
