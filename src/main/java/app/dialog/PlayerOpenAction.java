/*
 * Two-argument callback that plays a programme on a channel in the hosting PlayerActivity. It
 * calls prepare(true) on the activity, then plays with a BreadCrumb built from the channel's group
 * key and the channel key. The group key is null when the channel has no group. The activity must
 * be a PlayerActivity, or the cast fails.
 */
package app.dialog;

import android.app.Activity;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PlayerOpenAction implements Function2 {
    public final Activity activity;

    public PlayerOpenAction(Activity activity) {
        this.activity = activity;
    }

    @Override // f5.p_2
    public final Object invoke(Object obj, Object obj2) {
        TvProgram tvProgram = (TvProgram) obj;
        Channel channel = (Channel) obj2;
        PlayerActivity playerActivity = (PlayerActivity) this.activity;
        playerActivity.prepare(true);
        ChannelGroup channelGroup = channel.group;
        // Mask 112 leaves the trailing arguments after the BreadCrumb at their defaults.
        PlayerActivity.play$default(playerActivity, 1, tvProgram, channel, new BreadCrumb(channelGroup != null ? channelGroup.key : null, channel.key), 0, 0L, false, 112);
        return Unit.INSTANCE;
    }
}
