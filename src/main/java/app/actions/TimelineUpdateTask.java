/*
 * Puts a loaded channel list into a ChannelState. The loading dialog is closed first, then the
 * list is stored in the channel adapter and every row is redrawn, which schedules a program load
 * for each bound row. Exceptions are logged.
 */
package app.actions;

import app.dialog.LoadingDialog;
import app.core.AppGlobals;

import java.util.List;

public final class TimelineUpdateTask implements Runnable {
    public final LoadingDialog dialog;
    public final ChannelState timeline;
    public final List channels;

    public TimelineUpdateTask(LoadingDialog loadingDialog, ChannelState timelineChannelLists, List arrayList) {
        this.dialog = loadingDialog;
        this.timeline = timelineChannelLists;
        this.channels = arrayList;
    }

    @Override
    public final void run() {
        try {
            dialog.cancel();

            ChannelState state = this.timeline;

            // The list is stored as given, so the adapter shows the caller's own list object.
            state.channelAdapter.channels = channels;
            state.channelAdapter.notifyDataSetChanged();

        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
