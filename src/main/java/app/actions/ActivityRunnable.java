package app.actions;

import android.app.Activity;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.framerate.PlaybackSession;

/**
 * The start channel's playback on launch: posted once the live screen or guide shows the channel,
 * it plays the channel live, with the group it was opened in (else its own) as the breadcrumb.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;
    public final Channel channel;
    public final ChannelGroup source;

    public ActivityRunnable(Activity activity, Channel channel, ChannelGroup source) {
        this.activity = activity;
        this.channel = channel;
        this.source = source;
    }

    @Override
    public final void run() {
        Channel channel = this.channel;
        ChannelGroup group = this.source != null ? this.source : channel.group;
        String categoryId = group != null ? group.key : null;
        // 936 leaves the programme, position, extras, closeSource and overrideBreadcrumb at their
        // defaults, as the last-channel start does.
        PlaybackSession.PlaybackLauncher.launch(this.activity, 0, channel, null, new BreadCrumb(categoryId, channel.searchKey), 0L, null, false, false, 0, 936);
    }
}
