package app.dialog;

import android.app.Activity;
import android.os.Handler;

import java.lang.ref.WeakReference;
import java.util.List;

import common.AppGlobals;
import core.Pair2;
import functions.Consumer;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import support.ImportState;

/**
 * Applies a selection result to the presenter. When the payload is in the new list, it then posts
 * onResult to the main thread.
 */
public final class ResultDispatcher implements Runnable {
    public final Consumer onResult;
    public final Object payload;
    public final ChannelGridPresenter presenter;
    public final WeakReference<Activity> viewRef;
    public final ImportState listHolder;
    public final ImportState resultHolder;

    public ResultDispatcher(WeakReference<Activity> weakReference, ChannelGridPresenter channelGridPresenter, ImportState importState, Object obj, ImportState importState2, Consumer consumer) {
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
            // A null reference skips the check; a collected or finishing activity drops the whole
            // result.
            if (weakRun != null) {
                Activity activity = (Activity) weakRun.get();
                if (activity == null || activity.isFinishing()) {
                    return;
                }
            }
            // resultHolder.value must be a Pair2 holding a group first and a channel second.
            this.presenter.selection = (Pair2) this.resultHolder.value;
            this.presenter.state.update((ChannelGroup) ((Pair2) this.resultHolder.value).first, (Channel) ((Pair2) this.resultHolder.value).second, this.payload, (List) this.listHolder.value);
            if (this.payload != null && this.onResult != null) {
                try {
                    // listHolder.value must be a List; the callback fires only when that list
                    // contains the payload.
                    if (((List) this.listHolder.value).contains(this.payload)) {
                        Activity hostActivity = this.presenter.activity;
                        // delayMs is always −1, so the plain post branch is always taken.
                        long delayMs = Integer.valueOf(-1).longValue();
                        // The callback holds the presenter's activity weakly. A null activity
                        // means the callback runs without an activity check.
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
