/*
 * A Runnable that, when run, passes the stored list and EpgKey callback to Action.process. Any
 * Exception is reported through AppGlobals.report instead of reaching the running thread.
 */
package app.actions;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;
import app.epg2.ChannelEntries;

public final class ListTaskRunner implements Runnable {
    public final Action task;
    public final List items;
    public final ChannelEntries.EpgKey callback;

    public ListTaskRunner(Action action, ArrayList arrayList, ChannelEntries.EpgKey epgKey) {
        this.task = action;
        this.items = arrayList;
        this.callback = epgKey;
    }

    @Override
    public final void run() {
        try {
            // The cast holds because the constructor accepts only an ArrayList.
            this.task.process((ArrayList) this.items, this.callback, null);
        } catch (Exception ex) {
            AppGlobals.report(ex, null);
        }
    }
}
