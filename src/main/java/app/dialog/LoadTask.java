package app.dialog;

import android.app.Activity;
import java.lang.ref.WeakReference;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;

/**
 * The list that DelayedListLoader built, applied on the main thread: ResultDispatcher's work for
 * the screen it loaded for.
 */
public final class LoadTask implements Runnable {
    public final ResultDispatcher dispatcher;

    public LoadTask(WeakReference<Activity> activityRef, ListScreen screen, Ref.ObjectRef selectionHolder, Object payload, Ref.ObjectRef listHolder, Function1 callback) {
        this.dispatcher = new ResultDispatcher(activityRef, (ChannelGridPresenter) screen, selectionHolder, payload, listHolder, callback);
    }

    @Override
    public final void run() {
        this.dispatcher.run();
    }
}
