/*
 * Callback that starts archive playback of a program on a channel. If hideOverlay is set, it hides
 * the activity's effect view. It logs two analytics events and calls PlayerActivity.startStream
 * with mode 1, the program, and a BreadCrumb built from a group key and the channel's search key.
 */
package app.dialog;

import android.view.View;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.cast.Analytics;
import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PlayArchiveAction implements Function3 {
    public final boolean hideOverlay;
    public final PlaybackStarter owner;

    public PlayArchiveAction(boolean hideOverlay, PlaybackStarter owner) {
        this.hideOverlay = hideOverlay;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object groupArg, Object channelArg, Object programArg) {
        ChannelGroup group = (ChannelGroup) groupArg;
        Channel channel = (Channel) channelArg;
        // group may be null, but channel and program are dereferenced below and must not be.
        TvProgram program = (TvProgram) programArg;
        if (hideOverlay) {
            View effect = owner.session.activity.effectView;
            if (effect != null)
                effect.setVisibility(View.GONE);
        }

        Analytics.trackActivity("archive_channel", channel.displayName);
        Analytics.trackActivity("archive_show", program.getTitle());

        PlayerActivity.startStream(
                owner.session.activity,
                1,
                program,
                channel,
                new BreadCrumb(
                        group != null ? group.key :
                                channel.group != null ? channel.group.key : null,
                        channel.searchKey
                ),
                0, 0L, false, 112);
        // The caller always gets Unit, since the action only has side effects.
        return Unit.INSTANCE;
    }
}
