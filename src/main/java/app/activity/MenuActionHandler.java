/*
 * Carries out main-menu actions, chosen by mode, against a MainFragment host. The actions open the
 * live TV screen for a group, exit the app, or schedule a resumed-state check over a list after
 * 100 ms. They also open the TV guide, set up the movie screen, or close the fragment and show the
 * cache dialog. Exiting checks child mode first: with child mode on, a code dialog backed by
 * ActivityActionHandler mode 4 is shown instead. When the handler is built from a MenuContext,
 * host is null and only menuTask is filled in.
 */
package app.activity;

import android.app.Activity;
import android.os.Handler;

import androidx.lifecycle.LifecycleOwner;

import app.cast.Analytics;

import app.core.AppGlobals;

import app.dialog.CacheDialog;
import app.dialog.NumberPickerDialog;

import app.epg.ChildModeGuard;
import app.epg.Dispatcher;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import app.menu.Settings2;

import app.epg.model.ChannelGroup;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ResumedCheckRunnable;

import app.supplier.ValueSupplier;

import app.ui.actions.LiveTvFragment;
import app.ui.actions.ResumedStateTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuActionHandler implements Function1 {
    public final int mode;
    public final MainFragment host;

    /**
     * Set for a handler built over a menu context: the menu step of that kind (ActionTask: kind 1
     * shows the user EPG menu again), run where a dialog takes a plain callback.
     */
    public final ActionTask menuTask;

    /**
     * This constructor is for handlers tied to a fragment, so menuTask stays null.
     */
    public MenuActionHandler(MainFragment mainFragment, int n2) {
        this.mode = n2;
        this.host = mainFragment;
        this.menuTask = null;
    }

    /**
     * The same mode number also becomes the ActionTask kind, and host is left null.
     */
    public MenuActionHandler(app.menu.MenuContext menuContext, int n2) {
        this.mode = n2;
        this.host = null;
        this.menuTask = new ActionTask(menuContext, n2);
    }

    @Override
    public final Object invoke(Object object) {
        MainFragment host = this.host;
        switch (this.mode) {
            case 0: {
                ChannelGroup group = (ChannelGroup) object;
                LiveTvFragment fragment = new LiveTvFragment();
                // The fragment gets a lazy source and not the group itself, and the source yields
                // the pair (group, null) when the fragment asks for it.
                fragment.pendingSource = new LazyValueFactory(group, 1);
                host.openScreen("live", fragment, true, new ValueSupplier(12));
                return Unit.INSTANCE;
            }
            case 1: {
                Activity activity = (Activity) object;
                // A cached value is used when present. Otherwise the setting is read once, stored
                // in ChildModeGuard.childModeCache and shared, so later exits skip the settings
                // read.
                Boolean cached = ChildModeGuard.childModeCache;
                boolean childMode;
                if (cached != null) {
                    childMode = cached;
                } else {
                    childMode = Settings2.ChildMode.getBoolean(true);
                    ChildModeGuard.childModeCache = childMode;
                    ChildModeGuard.share(ChildModeGuard.childModeCache);
                }
                if (childMode) {
                    // In child mode leaving the app requires the code.
                    new NumberPickerDialog(BaseApplication.instance.getString(R.string.action_exit),
                            new ActivityActionHandler(activity, 4)).show(activity);
                } else {
                    // The exit path finishes and removes the task and marks the application as
                    // initialized. It then detaches Dispatcher.executor, setting it to null,
                    // before handing the old executor to AppState.startWorker.
                    host.Y();
                    activity.finishAndRemoveTask();
                    BaseApplication.instance.initialized = true;
                    ScheduledThreadPoolExecutor executor = Dispatcher.executor;
                    Dispatcher.executor = null;
                    AppState.startWorker(executor);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                List list = (List) object;
                // The delay is fixed at 100 ms, so with this value the postDelayed path is the one
                // taken.
                long delay = Integer.valueOf(100).longValue();
                LifecycleOwner activity = host.getViewLifecycleOwner();
                // A weak reference means the queued task does not keep the view lifecycle owner
                // reachable during the delay.
                WeakReference reference = new WeakReference<>(activity);
                ResumedCheckRunnable task = new ResumedCheckRunnable(reference, host, list);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                }
                return Unit.INSTANCE;
            }
            case 3: {
                host.Y();
                // The event is logged before the guide opens. Both arguments to showGuide are
                // null.
                Analytics.logEvent("menu", "tv_guide");
                host.showGuide(null, null);
                return Unit.INSTANCE;
            }
            case 4: {
                // Modes 4 and 5 differ only in the first flag and the trailing int passed to
                // setupMovie.
                MainFragment.setupMovie(host, true, false, 2);
                return Unit.INSTANCE;
            }
            case 5: {
                MainFragment.setupMovie(host, false, false, 3);
                return Unit.INSTANCE;
            }
            case 6: {
                Activity activity = (Activity) object;
                // The host is closed before the CacheDialog is built on the Activity passed in.
                MainFragment.close(host, false, false, false, 7);
                new CacheDialog(activity, null);
                return Unit.INSTANCE;
            }
            default: {
                // This matches mode 2 except that it posts a ResumedStateTask instead of a
                // ResumedCheckRunnable.
                List list = (List) object;
                long delay = Integer.valueOf(100).longValue();
                LifecycleOwner activity = host.getViewLifecycleOwner();
                WeakReference reference = new WeakReference<>(activity);
                ResumedStateTask task = new ResumedStateTask(reference, host, list);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
