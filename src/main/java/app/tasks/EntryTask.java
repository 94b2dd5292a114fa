package app.tasks;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/** PlayerTask's work on a playlist entry: kind 23 opens the entry's stream settings menu. */
public final class EntryTask implements Function0 {
    public final PlayerTask task;

    public EntryTask(Activity activity, Object entry, int kind) {
        this.task = new PlayerTask(activity, entry, kind);
    }

    @Override
    public final Object invoke() {
        return this.task.invoke();
    }
}
