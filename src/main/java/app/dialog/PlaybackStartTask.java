/*
 * Switches playback to a channel when invoked. It first passes the session's current channel to
 * the repository and moves the new channel to the front of its folder. Then it takes a group from
 * the session's breadcrumb or the channel. A forced or live session starts a fresh stream;
 * otherwise the channel plays with the program at the session's shift plus the player's position.
 */
package app.dialog;

import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PlaybackStartTask implements Function0 {
    public final PlayerController owner;
    public final app.epg.model.Channel item;
    public final boolean forcePlay;
    public final PlayerActivity activity;
    public final model.Program source;

    public PlaybackStartTask(PlayerController playerController, app.epg.model.Channel channel, boolean forcePlay, PlayerActivity playerActivity, model.Program program) {
        this.owner = playerController;
        this.item = channel;
        this.forcePlay = forcePlay;
        this.activity = playerActivity;
        this.source = program;
    }

    @Override
    public final Object invoke() {
        PlayerController playerController = this.owner;
        app.epg.model.Channel channel = this.item;
        boolean forcePlay = this.forcePlay;
        PlayerActivity playerActivity = this.activity;
        model.Program program = this.source;
        app.epg.ChannelRepository2 channelRepository = app.epg.Dispatcher.fetchTask;
        channelRepository.selectChannel(playerController.session.channel);
        app.epg.ChannelFolder.moveToFront(channel, false, true, 2);
        app.activity.BreadCrumb breadCrumb = playerController.session.breadcrumb;
        app.epg.model.ChannelGroup group;
        // The breadcrumb's browse page is preferred, with the channel's own group as fallback. The
        // BreadCrumb key falls back again to the channel group's key and is null when neither
        // exists.
        if (breadCrumb == null || (group = breadCrumb.toBrowsePage()) == null) {
            group = channel.group;
        }
        // Forced play and a live session take the same fresh-stream call.
        if (forcePlay) {
            PlayerActivity.startStreamWithDefaults(playerActivity, 0, null, channel, new app.activity.BreadCrumb(group != null ? group.key : channel.group != null ? channel.group.key : null, channel.searchKey), 4, 0L, false, 96);
        } else if (playerController.session.isLive()) {
            PlayerActivity.startStreamWithDefaults(playerActivity, 0, null, channel, new app.activity.BreadCrumb(group != null ? group.key : channel.group != null ? channel.group.key : null, channel.searchKey), 4, 0L, false, 96);
        } else {
            // Keeps the time offset: shiftMs plus the current position, e.g. 60000 + 5000 resumes
            // at 65000.
            playerActivity.playChannel(channel, program, new app.activity.BreadCrumb(group != null ? group.key : channel.group != null ? channel.group.key : null, channel.searchKey), playerController.session.shiftMs + playerActivity.player.getPosition(), true);
        }
        return Unit.INSTANCE;
    }
}
