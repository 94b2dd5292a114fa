/*
 * Applies a chosen channel group to a ChannelState, closing the loading dialog first. run records
 * the selection, then either stores the group name and swaps in the given channel list, or, in
 * read-only mode, refreshes the timeline for the list already shown; the title is set in both
 * modes.
 */
package app.actions;

import app.core.AppGlobals;

import app.dialog.LoadingDialog;
import app.epg.model.ChannelGroup;

import java.util.List;
import app.storage.DbCache;

public final class ChannelUpdater implements Runnable {

    public final LoadingDialog loadingDialog;
    public final ChannelState holder;
    public final ChannelGroup channel;
    public final boolean readOnly;
    public final List list;

    public ChannelUpdater(LoadingDialog loadingDialog, ChannelState timelinePanel, ChannelGroup channelGroup, boolean z, List list) {
        this.loadingDialog = loadingDialog;
        this.holder = timelinePanel;
        this.channel = channelGroup;
        this.readOnly = z;
        this.list = list;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ChannelGroup channelGroup = this.channel;
        ChannelState timelinePanel = this.holder;
        // If cancelling the dialog or recording the selection throws, the error is logged and
        // nothing else runs, so the views are left untouched.
        try {
            this.loadingDialog.cancel();
            timelinePanel.selectedGroup = channelGroup;
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            return;
        }
        boolean z = this.readOnly;
        // Errors in this block are logged without being rethrown, so steps already done, such as
        // the saved name, stay applied.
        try {
            if (!z) {
                String key = channelGroup.name;
                // Persisted under a fixed global cache key only when not read-only.
                DbCache.putGlobal("117", key);
            }
            timelinePanel.titleView.setText(channelGroup.name);
            if (!z) {
                List list = this.list;
                ChannelState.ChannelAdapter channelAdapter = timelinePanel.channelAdapter;
                channelAdapter.channels = list;
                channelAdapter.notifyChanged();
            }
            if (z) {
                timelinePanel.refreshTimeline(0, false);
            }
        } catch (Exception e2) {
            AppGlobals.logError(e2, null);
        }
    }
}
