package app.channel.actions;

import app.core.AppGlobals;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * The player's time-shift keys, queued on the Dispatcher. Kind 0 (a live channel with an archive)
 * plays the programme on air from its start in the archive; kind 1 (already in the archive)
 * plays the archived programme again from its start. A guess from the two callers' names.
 */
public final class PlayerLaunchAction implements Function0 {
    public final PlaybackSession session;
    public final PlayerActivity activity;
    public final int kind;

    public PlayerLaunchAction(PlaybackSession session, PlayerActivity activity, int kind) {
        this.session = session;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        PlaybackSession session = this.session;
        TvProgram program = session.show;
        if (this.kind == 0 || program == null) {
            program = ChannelRepository2.findCurrentProgram(Dispatcher.fetchTask, session.channel, this.kind != 0, 0L, 4);
        }
        TvProgram start = program;
        AppGlobals.post(() -> {
            this.activity.startPlayback(1, start, session.channel, session.breadcrumb, 0, 0L, true);
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
