/*
 * Wraps one of four launch actions in a Function0 so it can be passed around as a callback, and
 * the kind fixed at construction picks which one invoke() runs. Kinds 0 to 2 first run the
 * optional onDone callback. They then build an ArchiveCache around a loader or presenter whose
 * chained task carries the activity and onFallback, and show it on the activity. Any other kind,
 * including the three-argument constructor's kind 3, puts both callbacks into a
 * DeviceListCallback. It schedules a DeviceTask on the Dispatcher only when the application holder
 * reports ready, and otherwise shows the VLCDependencyFailure message.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import app.activity.ActivityActionHandler;
import app.activity.ActivityDialogHandler;
import app.channel.actions.DeviceListCallback;
import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epg.ActivityChainTask;
import app.epg.Dispatcher;
import app.guide.ChannelPresenter;
import app.guide.GuideLoader;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class ActionLauncher implements Function0 {
    public final int kind;
    public final Function0 onDone;
    public final Activity activity;
    public final Function0 onFallback;
    /**
     * onDone may be null, and invoke() skips it then; onFallback is not checked here and is handed
     * on into the chained task or device callback.
     */
    public ActionLauncher(int kind, Activity activity, Function0 iCallback, Function0 iCallback2) {
        this.kind = kind;
        this.onDone = iCallback;
        this.activity = activity;
        this.onFallback = iCallback2;
    }

    /**
     * Fixes kind at 3, which matches no case in invoke() and so takes the device-list branch.
     */
    public ActionLauncher(Activity activity, Function0 iCallback, Function0 iCallback2) {
        this.kind = 3;
        this.activity = activity;
        this.onDone = iCallback;
        this.onFallback = iCallback2;
    }

    @Override
    public final Object invoke() {
        Unit done = Unit.INSTANCE;
        // Every branch returns Unit.INSTANCE, whether or not a dialog or task actually followed.
        switch (this.kind) {
            case 0:
                Function0 iCallback = this.onDone;
                if (iCallback != null) {
                    iCallback.invoke();
                }
                Activity activity = this.activity;
                Function0 iCallback2 = this.onFallback;
                // Kinds 0 and 1 differ only in the GuideLoader form (the byte-argument constructor
                // here), the ActivityChainTask kind (5 against 7) and the ActivityDialogHandler
                // kind (2 against 4).
                new ArchiveCache(new GuideLoader(activity, new ActivityChainTask(5, activity, iCallback2), (byte) 0), new ActivityDialogHandler(activity, 2), null, 4).show2(activity);
                return done;
            case 1:
                Function0 iCallback3 = this.onDone;
                if (iCallback3 != null) {
                    iCallback3.invoke();
                }
                Activity activity2 = this.activity;
                Function0 iCallback4 = this.onFallback;
                new ArchiveCache(new GuideLoader(activity2, new ActivityChainTask(7, activity2, iCallback4)), new ActivityDialogHandler(activity2, 4), null, 4).show2(activity2);
                return done;
            case 2:
                Function0 iCallback5 = this.onDone;
                if (iCallback5 != null) {
                    iCallback5.invoke();
                }
                Activity activity3 = this.activity;
                Function0 iCallback6 = this.onFallback;
                // Kind 2 uses a ChannelPresenter instead of a GuideLoader, puts its handler in the
                // third ArchiveCache slot rather than the second, and passes 2 as the last
                // argument instead of 4.
                new ArchiveCache(new ChannelPresenter(activity3, new ActivityChainTask(4, activity3, iCallback6)), null, new ActivityActionHandler(activity3, 1), 2).show2(activity3);
                return done;
            default:
                Activity activity4 = this.activity;
                DeviceListCallback deviceListCallback = new DeviceListCallback(activity4, this.onDone, this.onFallback);

                BaseApplication baseApplication = BaseApplication.instance;
                // When the holder is not ready, the DeviceListCallback built above is never handed
                // to a task on this call; only the message is shown.
                if (!BaseApplication.AppHolder.getInstance().isReady()) {
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    Context baseApplication2 = BaseApplication.instance;
                    UiUtils.showMessageSafely(activity4, (baseApplication2 != null ? baseApplication2 : null).getString(R.string.VLCDependencyFailure), null);
                } else {
                    Dispatcher.scheduleDefault(new DeviceTask(2, deviceListCallback));
                }
                return done;
        }
    }
}
