/*
 * Runs one playback start and must run on the main thread; startPlayback either runs it inline
 * there or posts it there. It resolves the channel to the one that plays and first offers the
 * launch to PlaybackGate. When PlaybackGate declines, it records the stream start and updates the
 * session source. It then refreshes the HUD seek slider, reuses or creates the player, and
 * schedules a PlayerTask that carries a PlaybackCallback. Any exception is logged and the start is
 * dropped.
 */
package studio.daldefen.ottnavigator;

import app.activity.BreadCrumb;

import app.cast.BasePlayer;
import app.cast.ChromecastHelper;

import app.channel.actions.DateUtils;

import app.core.AppGlobals;

import app.epg.ChannelFolder;
import app.epg.Dispatcher;

import app.epg.model.Channel;
import app.epg.model.TvProgram;

import app.framerate.PlaybackGate;

import app.tasks.PlayerTask;

import com.ramotion.fluidslider.FluidSlider;

import studio.daldefen.ottnavigator.ui.views.PlayerHud;

public final class PlaybackTask implements Runnable {
    public final Channel channel;
    public final PlayerActivity activity;
    public final int mode;
    public final TvProgram program;
    public final BreadCrumb breadcrumb;
    public final int flags;
    /**
     * A request to keep the current player; it is kept only if it exists and its dispatchKey
     * accepts the session.
     */
    public final boolean reusePlayer;
    public final long startPosition;

    public PlaybackTask(Channel channel, PlayerActivity activity, int mode, TvProgram program, BreadCrumb breadcrumb, int flags, boolean reusePlayer, long startPosition) {
        this.channel = channel;
        this.activity = activity;
        this.mode = mode;
        this.program = program;
        this.breadcrumb = breadcrumb;
        this.flags = flags;
        this.reusePlayer = reusePlayer;
        this.startPosition = startPosition;
    }

    @Override
    public final void run() {
        try {
            // From here on every step uses channel2, the channel that resolveRepresentative
            // returns for this.channel.
            Channel channel2 = ChannelFolder.resolveRepresentative(this.channel);
            // A true result means PlaybackGate took the launch, and nothing else here runs.
            if (!PlaybackGate.tryLaunch(this.activity, this.mode, this.program, channel2, this.breadcrumb, this.flags, this.reusePlayer)) {
                PlayerActivity.startChannelStream(this.activity, this.mode, channel2, this.program);
                long positionSec;
                // A nonzero start position is deferred to the callback's seek only when there is
                // no player or the player does not report busy; otherwise positionSec stays 0.
                if (this.startPosition != 0L) {
                    if (this.activity.player == null || !this.activity.player.isBusy()) {
                        positionSec = this.startPosition;
                    } else {
                        positionSec = 0L;
                    }
                } else {
                    positionSec = 0L;
                }
                // The session gets startPosition only when it was not deferred. With startPosition
                // 90000 and a busy player, positionSec is 0 and setSource gets 90000. With an idle
                // player, positionSec is 90000 and setSource gets 0.
                boolean sourceChanged = this.activity.session.setSource(this.mode, channel2, this.program, this.breadcrumb, this.flags, positionSec <= 0L ? this.startPosition : 0L);
                PlayerHud it = this.activity.hud;
                TvProgram playingNow = it.playerInfo.show;
                // With a programme on the HUD, the slider's end text becomes its duration and its
                // position the shift as a fraction; shiftMs 600000 of a 3600000 ms programme gives
                // about 0.167.
                if (playingNow != null) {
                    FluidSlider seekSlider = it.seekSlider;
                    seekSlider.setEndText(DateUtils.formatGmtHms(playingNow.getDurationMs()));
                    it.seekSlider.setPosition((float) it.playerInfo.shiftMs / playingNow.getDurationMs());
                }
                if (sourceChanged) {
                    // Only a new source is sent to the cast helper.
                    ChromecastHelper.castVod(this.activity.session, true);
                }
                BasePlayer basePlayer;
                if (this.reusePlayer) {
                    basePlayer = this.activity.player;
                    if (basePlayer == null || !basePlayer.dispatchKey(this.activity.session)) {
                        basePlayer = null;
                    }
                } else {
                    basePlayer = null;
                }
                // Without a kept player, a new one is created from the old player and the session.
                if (basePlayer == null) {
                    basePlayer = BasePlayer.Companion.createInstance(this.activity.player, this.activity.session);
                }
                // Stored on the activity before the PlayerTask is scheduled, so the callback and
                // the activity refer to the same player.
                this.activity.player = basePlayer;
                PlaybackCallback callback = new PlaybackCallback(basePlayer, this.activity, this.mode, sourceChanged, channel2, this.program, this.startPosition, positionSec);
                // The stopped flag is cleared before PlayerTask kind 4 is scheduled with the
                // callback.
                basePlayer.stopped = false;
                Dispatcher.scheduleDefault(new PlayerTask(basePlayer, 4, callback));
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
