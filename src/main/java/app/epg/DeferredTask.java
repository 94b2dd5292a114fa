package app.epg;

import app.cast.Analytics;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
// left out: ExoPlayer (load-event dispatch) code merged by R8, unreachable from the app (README)
/*
import app.source.LoadEventListener;
import app.source.LoadInfo;
import app.source.MediaData;
*/
import app.ui.actions.InitTask;
import app.ui.actions.LaunchTask;

import java.util.Collections;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Two-mode runnable picked by constructor: mode 0 runs the startup sequence, mode 1 forwards one
 * load event to a listener.
 */
public final class DeferredTask implements Runnable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    public DeferredTask(LaunchTask launchTask, ScheduledThreadPoolExecutor scheduledThreadPoolExecutor, InitTask initTask, LaunchTask launchTask2) {
        this.mode = 0;
        this.first = launchTask;
        this.fourth = scheduledThreadPoolExecutor;
        this.second = initTask;
        this.third = launchTask2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Object fourthValue = this.fourth;
        Object thirdValue = this.third;
        Object secondValue = this.second;
        Object firstValue = this.first;
        int runnerMode = 1;
        switch (this.mode) {
            // Order is fixed: first callback, AppStartup, second callback scheduled 10 ms later,
            // the five runners, then the third callback. A runner that fails to start is reported
            // and the rest still start.
            case 0:
                ((Function0) firstValue).invoke();
                for (AppStartup appStartup : Collections.singletonList(Dispatcher.initTask)) {
                    try {
                        appStartup.start();
                    } catch (Exception e) {
                        Analytics.reportError(e);
                    }
                }
                ((ScheduledThreadPoolExecutor) fourthValue).schedule(new TaskRunner((Function0) secondValue, runnerMode), 10L, TimeUnit.MILLISECONDS);
                for (DelayedTaskRunner delayedTaskRunner : ArraysKt.asList(new DelayedTaskRunner[]{Dispatcher.updateTask, Dispatcher.fetchTask, Dispatcher.syncTask, Dispatcher.cleanupTask, Dispatcher.historyTask})) {
                    try {
                        delayedTaskRunner.start();
                    } catch (Exception e) {
                        Analytics.reportError(e);
                    }
                }
                ((Function0) thirdValue).invoke();
                return;
            // left out: ExoPlayer (load-event dispatch) code merged by R8, unreachable from the app (README)
            /*
            default:
                // Mode 1 splits the target into window index and period id for the listener.
                LoadEventListener.Target target = (LoadEventListener.Target) firstValue;
                ((LoadEventListener) secondValue).onLoadEvent(target.windowIndex, target.periodId, (LoadInfo) thirdValue, (MediaData) fourthValue);
                return;
            */
        }
    }

    // left out: ExoPlayer (load-event dispatch) code merged by R8, unreachable from the app (README)
    /*
    public DeferredTask(LoadEventListener.Target target, LoadEventListener listener, LoadInfo loadInfo, MediaData mediaData) {
        this.mode = 1;
        this.first = target;
        this.second = listener;
        this.third = loadInfo;
        this.fourth = mediaData;
    }
    */
}
