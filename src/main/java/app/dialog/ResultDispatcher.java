/*
 * When run, and only while the weakly held activity is alive, applies a grid selection result. It
 * stores the pair from resultHolder as presenter.selection and passes the pair's group and
 * channel, the payload and the list from listHolder to state.update. A follow-up is queued only
 * when the payload is non-null, a callback is set and the list contains the payload. In that case
 * an ActivityCallback is put on the main handler, so onResult runs after this runnable returns,
 * and again only while the presenter's activity is alive.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.List;

import app.core.AppGlobals;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;

public final class ResultDispatcher implements Runnable {
    public final Function1 onResult;
    public final Object payload;
    public final ChannelGridPresenter presenter;
    public final WeakReference<Activity> viewRef;
    public final Ref.ObjectRef listHolder;
    public final Ref.ObjectRef resultHolder;

    public ResultDispatcher(WeakReference<Activity> weakReference, ChannelGridPresenter channelGridPresenter, Ref.ObjectRef importState, Object obj, Ref.ObjectRef importState2, Function1 consumer) {
        this.viewRef = weakReference;
        this.presenter = channelGridPresenter;
        this.resultHolder = importState;
        this.payload = obj;
        this.listHolder = importState2;
        this.onResult = consumer;
    }

    @Override
    public final void run() {
        try {
            WeakReference<Activity> weakRun = this.viewRef;
            if (weakRun != null) {
                Activity activity = (Activity) weakRun.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            }
            // By this point resultHolder must hold a Pair of ChannelGroup and Channel, and
            // listHolder must hold a List. A null or wrongly typed element throws, and the outer
            // catch logs it.
            this.presenter.selection = (Pair) this.resultHolder.element;
            this.presenter.state.update((ChannelGroup) ((Pair) this.resultHolder.element).getFirst(), (Channel) ((Pair) this.resultHolder.element).getSecond(), this.payload, (List) this.listHolder.element);
            if (this.payload != null && this.onResult != null) {
                try {
                    if (((List) this.listHolder.element).contains(this.payload)) {
                        Activity hostActivity = this.presenter.activity;
                        // The value -1 is not positive, so the callback is posted without delay.
                        long delayMs = Integer.valueOf(-1).longValue();
                        // A null presenter activity gives ActivityCallback no reference, which
                        // makes it run the callback without an activity check.
                        WeakReference<Activity> reference = hostActivity != null ? new WeakReference<>(hostActivity) : null;
                        ActivityCallback activityCallback = new ActivityCallback(reference, this.onResult, this.payload);
                        if (delayMs <= 0L) {
                            ((Handler) AppGlobals.mainHandler.getValue()).post(activityCallback);
                        } else {
                            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(activityCallback, delayMs);
                        }
                    }
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                }
            }
        } catch (Exception e2) {
            AppGlobals.logError(e2, null);
        }
    }
}
