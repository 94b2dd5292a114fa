/*
 * Launches playback of one channel, and reports any exception through AppGlobals instead of
 * letting it escape the runnable.
 */
package app.actions;

import android.app.Activity;

import androidx.fragment.app.FragmentActivity;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.framerate.PlaybackSession;
import app.core.AppGlobals;

public final class ItemActionRunnable
implements
    Runnable {

    public final Activity activity;
    public final Channel item;
    public final ChannelGroup primary;

    public ItemActionRunnable(FragmentActivity activity, Channel channel, ChannelGroup channelGroup) {
        this.activity = activity;
        this.item = channel;
        this.primary = channelGroup;
    }

    @Override
    public final void run() {
        try {
            // The breadcrumb key comes from the explicit group if one is given, else from the
            // channel's own group, else null. The channel's searchKey is passed alongside it.
            PlaybackSession.PlaybackLauncher.launch(this.activity, 0, this.item, null, new BreadCrumb(this.primary != null ? this.primary.key : (this.item.group != null ? this.item.group.key : null), this.item.searchKey), 0L, null, false, false, 0, 1000);
        } catch (Exception error) {
            AppGlobals.reportError(error, null);
        }
    }
}
