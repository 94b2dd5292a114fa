package app.actions;

import android.app.Activity;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.framerate.PlaybackSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The long-press action of a row in a channel's alternatives list: plays that alternative live,
 * in its own group (kind 0, the only kind built). A guess from the list it sits in.
 */
public final class RetryCallback implements Function0<Unit> {
    public final Channel channel;
    public final Activity activity;
    public final int kind;

    public RetryCallback(Channel channel, Activity activity, int kind) {
        this.channel = channel;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        ChannelGroup group = this.channel.group;
        String groupTitle = group != null ? group.title : null;
        PlaybackSession.PlaybackLauncher.launch(this.activity, 0, this.channel, null, new BreadCrumb(groupTitle, this.channel.id), 0L, null, false, false, 0, 992);
        return Unit.INSTANCE;
    }
}
