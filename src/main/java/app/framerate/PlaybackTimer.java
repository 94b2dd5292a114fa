/*
 * Per-minute housekeeping for the player screen, run on the activity's PausableHandler and
 * reposting itself every minute until the activity finishes. Each tick first runs the idle
 * auto-stop countdown, which shows warnings at 10, 5 and 1 minutes left and finishes the player
 * once time runs out. If the overlay is not showing an error, the tick then refreshes the HUD. On
 * the first tick it stamps the session start time; after a minute of playback it records analytics
 * and, once per session, raises view counters. It handles at most one queued reminder and finally
 * posts a PlayerTask for the session.
 */
package app.framerate;

import android.content.Context;

import app.activity.BreadCrumb;
import app.activity.PausableHandler;
import app.channel.actions.DateUtils;
import app.channel.actions.PlayerUtils;
import app.cast.Analytics;
import app.cast.BasePlayer;
import app.core.AppGlobals;
import app.core.DelayedAction;
import app.dialog.ActionSheet;
import app.epg.ChannelFolder;
import app.epg.ChannelInfo;
import app.epg.ChannelRepository;
import app.epg.Db;
import app.epg.EpgEvents;
import app.epg.JsonEntry;
import app.epg.ReminderQueue;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.GroupOpener;
import app.icon.DispatchAction;
import app.menu.Settings2;
import app.tasks.BackgroundAction;
import app.tasks.PlayerTask;
import app.tasks.SettingsTask;
import app.tasks.SwitchedAction;
import app.upnp.StringUtils;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Semaphore;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import kotlin.Lazy;
import kotlin.Pair;

public final class PlaybackTimer implements Runnable {
    public final PlayerActivity activity;

    public PlaybackTimer(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        PlayerActivity player = activity;
        // Exceptions from tick are reported rather than thrown, so the rescheduling below still
        // happens after a failed tick.
        try {
            tick();
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
        // Rescheduling stops once the activity is finishing, which ends the loop.
        if (!player.isFinishing()) {
            ((PausableHandler) player.handlerHolder.getValue()).postDelayed(this, StringUtils.minutes(1));
        }
    }

    public final void tick() {
        // A tick that arrives after finish has been requested does nothing.
        if (activity.isFinishing()) return;

        PlayerActivity player = activity;

        PlaybackSession pendingSession = player.session;
        if (pendingSession == null) pendingSession = null;

        // A per-session value in pendingId overrides the IdleStopPlayAfter setting; a negative
        // result turns the idle countdown off.
        int idleMinutes = pendingSession.pendingId != null
                ? pendingSession.pendingId.intValue()
                : (int) Settings2.IdleStopPlayAfter.getLong(true);

        if (idleMinutes >= 0) {
            long elapsedMs = (System.currentTimeMillis() + AppGlobals.timeOffset) - player.lastUpdateTime;
            // Integer division counts only whole elapsed minutes; with 60 configured and 50.5
            // minutes since lastUpdateTime, 60 - 50 = 10 and the 10-minute warning fires.
            long minutesLeft = idleMinutes - elapsedMs / StringUtils.minutes(1);

            SwitchedAction switchedAction = new SwitchedAction(16, this);
            // Each warning stage has its own activity flag, so a stage fires only once even if two
            // ticks see the same remaining count.
            if (minutesLeft == 10 && !player.seekPending) {
                player.seekPending = true;
                switchedAction.invoke(10);
            } else if (minutesLeft == 5 && !player.scrubPending) {
                player.scrubPending = true;
                switchedAction.invoke(5);
            } else if (minutesLeft == 1 && !player.holdPending) {
                player.holdPending = true;
                Context appCtx = BaseApplication.instance;
                String title = (appCtx == null ? null : appCtx).getString(2131952414) + " " + DateUtils.formatDuration(1L, player.getResources());
                ActionSheet sheet = new ActionSheet(6, null, title, false);
                Context ctx = BaseApplication.instance;
                ActionSheet.addItem(sheet,
                        (ctx == null ? null : ctx).getString(2131952381),
                        null, null, false, false, null, null, null, null, null, false, null, null,
                        null, false, new DispatchAction(16, this), 65534);
                Context ctx2 = BaseApplication.instance;
                String extendTitle = (ctx2 == null ? null : ctx2).getString(2131952528) + " " + DateUtils.formatDuration(1L, player.getResources());
                ActionSheet.addItem(sheet, extendTitle, null, null, false, false, null, null, null, null,
                        null, false, null, null, new DelayedAction(
                                (long) (((Integer) 60).doubleValue() * 1000L)), false,
                        new BackgroundAction(this, idleMinutes, 1), 49150);
                sheet.show(player);
            } else if (minutesLeft < 0) {
                PlaybackSession sess = player.session;
                Analytics.track("auto_switch_off_stream", "mode",
                        (sess != null ? sess : null).isLive() ? "live" : "archive",
                        "conf_minutes", idleMinutes);
                player.finish();
                return;
            }
        }

        PlayerLayerOverlayView overlay = player.overlayView;
        // While the overlay shows an error, the HUD refresh, view counting, reminder handling and
        // PlayerTask posting are all skipped for this tick.
        if ((overlay == null ? null : overlay).getHudType() == PlayerLayerOverlayView.HudType.Error) return;

        CopyOnWriteArrayList<EpgEvents.EpgListener> listeners = EpgEvents.listeners;
        EpgEvents.notifyUpdate(new HudUpdater2(this, 0));

        PlaybackSession sess = player.session;
        if (sess == null) sess = null;
        // A startTime of 0 means this session has not been stamped yet; the stamp uses the same
        // offset-adjusted clock as the elapsed calculation.
        if (sess.startTime == 0L) {
            Lazy glob = AppGlobals.mainHandler;
            sess.startTime = System.currentTimeMillis() + AppGlobals.timeOffset;
        } else {
            Lazy glob2 = AppGlobals.mainHandler;
            long playedMs = (System.currentTimeMillis() + AppGlobals.timeOffset) -
                    (sess == null ? null : sess).startTime;
            long minute = StringUtils.minutes(1);
            // Past the first minute this check runs on every tick, so "played_for_minute" is
            // tracked on each tick in which the player is Ready and not paused.
            if (playedMs > minute) {
                BasePlayer exoPlayer = player.player;
                if ((exoPlayer == null ? null : exoPlayer).getState()
                        == BasePlayer.PlayerState.Ready) {
                    exoPlayer = player.player;
                    if (!(exoPlayer == null ? null : exoPlayer).isPaused()) {
                        Analytics.track("played_for_minute");
                    }
                }

                sess = player.session;
                if (sess == null) sess = null;
                // Bit 2 of the session flags marks that views were counted, so the counters rise
                // only once per session.
                if ((sess.flags & 2) != 2) {
                    sess.flags = sess.flags | 2;

                    ChannelRepository repo = Db.repository;
                    Channel ch = sess.channel;

                    if (ch != null) {
                        ChannelFolder.FoldState cache = ChannelFolder.cache;
                        Iterable<Channel> variants = ChannelFolder.getGroupAlternatives(ch);
                        // With no group alternatives only the channel's own entry counts;
                        // otherwise every variant is incremented and a refresh is scheduled per
                        // variant. A null count starts at 0, so the first view stores 1 in both
                        // viewCount and cntViewed.
                        if (variants == null) {
                            ChannelInfo info = ch.getChannelEntry();
                            int prev = info.viewCount != null ? info.viewCount.intValue() : 0;
                            info.viewCount = prev + 1;
                            info.cntViewed = info.viewCount;
                            repo.refreshScheduler.schedule();
                        } else {
                            for (Channel variant : variants) {
                                ChannelInfo info = variant.getChannelEntry();
                                int prev = info.viewCount != null ? info.viewCount.intValue() : 0;
                                info.viewCount = prev + 1;
                                info.cntViewed = info.viewCount;

                                ChannelRepository repo2 = Db.repository;
                                ChannelRepository db = repo2;
                                Lazy glob3 = AppGlobals.mainHandler;
                                db.refreshScheduler.schedule();
                            }
                        }

                        ChannelGroup group = ch.group;
                        // The group's current EPG entry gets the same null-as-zero increment,
                        // followed by a guide refresh.
                        if (group != null) {
                            JsonEntry epg = group.currentEpg();
                            int prev = epg.count != null ? epg.count.intValue() : 0;
                            epg.count = prev + 1;
                            Db.repository.triggerGuideRefresh();
                        }
                    }
                }
            }
        }

        // Only one reminder is taken per tick; any others wait in the queue for later ticks.
        Pair reminder = Db.reminders.poll();
        if (reminder != null) {
            ReminderQueue.Entry reminderEntry = (ReminderQueue.Entry) reminder.getFirst();
            Channel reminderChannel = (Channel) reminder.getSecond();
            // Channels matched by anyFlagged are opened under the favourites group rather than
            // their own group.
            ChannelGroup reminderGroup = ChannelRepository.anyFlagged(reminderChannel)
                    ? (ChannelGroup) GroupOpener.favoritesProvider.getValue()
                    : reminderChannel.group;

            // A reminder without notification starts the stream at once, with a breadcrumb built
            // from the chosen group key (falling back to the channel's own group) and the
            // channel's search key. A reminder with notification shows a dialog instead.
            if (!reminderEntry.withNotify) {
                PlayerActivity act = player;
                String groupKey = reminderGroup != null ? reminderGroup.key
                        : (reminderChannel.group != null ? reminderChannel.group.key : null);
                String channelKey = reminderChannel.searchKey;
                BreadCrumb bc = new BreadCrumb(groupKey, channelKey);
                PlayerActivity.startStreamWithDefaults(act, 0, null, reminderChannel, bc, 0, 0L,
                        false, 112);
            } else {
                Semaphore semaphore = PlayerUtils.refreshLock;
                PlayerUtils.showRemoteDialog(activity, reminderChannel, reminderEntry,
                        new SettingsTask(this, 17, reminderGroup));
            }
        }

        sess = player.session;
        PlaybackSession retrySession = sess != null ? sess : null;
        HudUpdater2 rerunJob = new HudUpdater2(this, 1);
        // Runs on every tick that gets this far, handing the session and a HudUpdater2 callback to
        // Db.post.
        Db.post(new PlayerTask(retrySession, 17, rerunJob));
    }
}
