/*
 * Finishes a playback start after PlaybackTask has picked the player and schedules a PlayerTask
 * that carries this callback. invoke first applies the channel's resize mode to the player. In
 * mode 1 it reports the start and then either schedules a ProbeTask or posts the seek. In other
 * modes it only reports a changed live start. In every case it then schedules a DelayedTask for
 * the session and posts the HUD update 200 ms later.
 */
package studio.daldefen.ottnavigator;

import android.os.Handler;

import app.activity.BreadCrumb;

import app.cast.Analytics;
import app.cast.BasePlayer;
import app.cast.DelayedTask;

import app.core.AppGlobals;

import app.epg.Dispatcher;
import app.epg.EpgEvents;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import app.menu.Settings2;

import app.ui.actions.DelayedCallRunnable;
import app.ui.actions.PlayerHudRunnable;

import java.lang.ref.WeakReference;

import studio.daldefen.ottnavigator.ui.views.PlayerHud;

public final class PlaybackCallback implements PlayerActivity.PlayerCallback {
    public final BasePlayer player;
    public final PlayerActivity activity;
    /**
     * The start mode: 1 takes the branch that reports an archive start, probes or seeks; every
     * other value takes the live branch.
     */
    public final int mode;
    /**
     * True when session.setSource reported a new source; the start analytics and EPG selection are
     * sent only then.
     */
    public final boolean sourceChanged;
    public final Channel channel;
    public final TvProgram program;
    /**
     * The position the start asked for. It is the seek target, and a value of 0 lets a ProbeTask
     * run instead of a seek.
     */
    public final long startPosition;
    /**
     * startPosition when PlaybackTask deferred the seek until the player was open, else 0; only
     * its sign is read here.
     */
    public final long seekPosition;

    public PlaybackCallback(BasePlayer player, PlayerActivity activity, int mode, boolean sourceChanged, Channel channel, TvProgram program, long startPosition, long seekPosition) {
        this.player = player;
        this.activity = activity;
        this.mode = mode;
        this.sourceChanged = sourceChanged;
        this.channel = channel;
        this.program = program;
        this.startPosition = startPosition;
        this.seekPosition = seekPosition;
    }

    @Override
    public final Object invoke() {
        PlayerActivity activity = this.activity;
        Channel current = activity.session.channel;
        // A per-channel resize mode overrides the global ResizeMode setting; null means the
        // channel sets none.
        String channelResizeMode = current.getOptions().resizeMode;
        String str = channelResizeMode == null ? Settings2.ResizeMode.getString(true) : channelResizeMode;
        int resizeMode = Settings2.PrefsWriter.parseResizeMode(str);
        BasePlayer basePlayer = this.player;
        // The parsed mode is stored on the player before refreshLayout so the new layout uses it.
        basePlayer.currentIndex = resizeMode;
        basePlayer.refreshLayout();
        boolean changed = this.sourceChanged;
        Channel channel2 = this.channel;
        // Labelled block: break done skips the rest of the mode work but still reaches the
        // DelayedTask and HUD steps below.
        done:
        {
            if (this.mode == 1) {
                TvProgram tvProgram = this.program;
                if (changed) {
                    Analytics.trackArchiveStart();
                    BreadCrumb breadcrumb2 = activity.session.breadcrumb;
                    ChannelGroup group;
                    // The group comes from the breadcrumb's browse page when there is one, else
                    // from the channel's own group.
                    if (breadcrumb2 == null || (group = breadcrumb2.toBrowsePage()) == null) {
                        group = channel2.group;
                    }
                    EpgEvents.selectProgram(channel2, group, tvProgram);
                }
                // An unchanged source goes on to probe or seek only while the session still
                // requests mode 1.
                if (!changed) {
                    if (activity.session.requestedMode != 1) {
                        break done;
                    }
                }
                long j = this.startPosition;
                // A programme started at position 0 gets a ProbeTask instead of a seek when bit 1
                // of the session flags is clear.
                if (tvProgram != null && j == 0L) {
                    if ((activity.session.flags & 1) != 1) {
                        Dispatcher.scheduleDefault(new ProbeTask(tvProgram, basePlayer));
                        break done;
                    }
                }
                // Example: PlaybackTask with startPosition 90000 on an idle player passes
                // seekPosition 90000, so the session starts at 0 and this posts a seek to 90000 on
                // the main handler. Because delay is -1, the post is immediate.
                if (this.seekPosition > 0L) {
                    long delay = -1L;
                    DelayedCallRunnable seekRunnable = new DelayedCallRunnable(basePlayer, j);
                    if (delay <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(seekRunnable);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(seekRunnable, delay);
                    }
                }
            } else if (changed) {
                Analytics.trackLiveStart();
                BreadCrumb breadcrumb3 = activity.session.breadcrumb;
                ChannelGroup group;
                if (breadcrumb3 == null || (group = breadcrumb3.toBrowsePage()) == null) {
                    group = channel2.group;
                }
                // Live starts report through selectProgramWithDefault with kind 4, using the same
                // breadcrumb-or-channel group choice as the archive branch.
                EpgEvents.selectProgramWithDefault(4, group, channel2);
            }
        }
        // Reached for every mode and outcome once the labelled block ends.
        Dispatcher.scheduleDefault(new DelayedTask(activity.session, -1L, 1));
        long delay = 200L;
        PlayerHud hud = activity.hud;
        // The HUD is held weakly so the delayed runnable does not keep the view reachable; a null
        // hud gives a null reference.
        WeakReference hudRef = hud != null ? new WeakReference<>(hud) : null;
        // Posted 200 ms later on the main handler together with the changed flag.
        PlayerHudRunnable hudRunnable = new PlayerHudRunnable(hudRef, activity, changed);
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(hudRunnable);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(hudRunnable, delay);
        }
        // Function0 needs a return value; Unit stands for none.
        return Unit.INSTANCE;
    }
}
