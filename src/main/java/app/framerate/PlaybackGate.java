/*
 * Decides whether a playback request is intercepted before the player acts on it. tryLaunch
 * returns true when it has dealt with the request itself: ignored, refused, deferred behind a
 * dialog or code prompt, or handed to ChannelSearchTask. It returns false when the caller should
 * play normally. The checks run in a fixed order, and the first one that matches returns.
 */
package app.framerate;

import java.util.ArrayList;
import java.util.Iterator;

import app.activity.BreadCrumb;
import app.channel.actions.DateUtils;
import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.core.DelayedAction;
import app.dialog.ActionSheet;
import app.epg.ChannelRepository2;
import app.epg.ChannelSearchTask;
import app.epg.Dispatcher;
import app.epg.InitTask;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.playlist2.BackgroundTask;
import app.icons.IconRes;
import app.upnp.StringUtils;
import epg2.EpgRecord;
import kotlin.jvm.internal.Intrinsics;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;

public final class PlaybackGate {
  /**
   * Offset-adjusted time of the last accepted leave-archive prompt, written by DelayedPlayTask;
   * its starting value of 0 lets the first prompt through.
   */
  public static long lastPromptTime;

  public static boolean tryLaunch(PlayerActivity activity, int mode, TvProgram program, Channel channel, BreadCrumb breadcrumb, int flags, boolean force) {
    // While Dispatcher.scheduled is set, every request returns true with no other check.
    if (Dispatcher.scheduled) {
      return true;
    }

    if (mode == 1 && !BaseApplication.instance.shouldShowAd()) {
      // A missing programme counts as starting now, so it never fails the age check.
      long startMs = program != null ? program.getStartMs() : System.currentTimeMillis() + AppGlobals.timeOffset;
      // 3600000 × 72 = 259200000 ms, three days; a programme that started earlier than that before
      // now is refused with a message.
      if (startMs + (long) ((double) 3600000L * 72) < System.currentTimeMillis() + AppGlobals.timeOffset) {
        BaseApplication.AppHolder.getComponent().reset();
        UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(R.string.epg_more_than_3_day_msg), null);
        return true;
      }
    }

    // Asks at most once per 60000 ms. It asks only when leaving archive playback for a different
    // channel in a non-archive mode, with the ArchiveAskLeave setting on.
    if (lastPromptTime + (long) ((double) 60000L * 1) < System.currentTimeMillis() + AppGlobals.timeOffset
        && BaseApplication.instance.shouldShowAd() && Settings2.ArchiveAskLeave.getBoolean(true) && mode != 1
        && !Intrinsics.areEqual(channel, activity.session.channel) && activity.session.isArchive()) {
      String message = BaseApplication.instance.getString(R.string.dialog_confirm_leave_archive);
      EpgRecord record = activity.session.getStreamInfo(false);
      // The dialog gets a DelayedAction of 10 * 1000 = 10000 ms; going ahead runs DelayedPlayTask,
      // which also restarts the one-minute window.
      ActionSheet.Prompts.confirm(activity, message, record == null ? null : record.getDisplayTitle(), null,
          new DelayedAction((long) (10 * 1000)), null, new DelayedPlayTask(activity, mode, program, channel, breadcrumb, flags), 40);
      return true;
    }

    // From here channel must be non-null. A hidden channel waits for the parental code, and
    // RetryPlayTask replays the request once the code is entered.
    if (channel.isHidden()) {
      ParentalRestriction.showCodePrompt(
          activity,
          1,
          true,
          new RetryPlayTask(activity, mode, program, channel, breadcrumb, flags)
      );
      return true;
    }

    // Without the "ext" attribute, and unless codec 4 applies, the request ends by returning false
    // for the caller to play; otherwise it falls through to ChannelSearchTask below.
    if (channel.getAttribute("ext") == null) {
      if (Settings2.IgnoreLastCodec.getBoolean(true) || InitTask.resolveCodec(channel) != 4) {
        // The resume offer applies only to a live request for a time-shifted channel while
        // shouldShowAd holds.
        if (channel.timeShifted && mode == 0 && BaseApplication.instance.shouldShowAd()) {
          ArrayList<ArchiveCache.ArchiveEntry> entries = ArchiveCache.entries;
          ArrayList<ArchiveCache.ArchiveEntry> recent = new ArrayList<>();
          for (ArchiveCache.ArchiveEntry entry : entries) {
            // Keeps entries recorded under this channel's searchKey whose timestamp is no older
            // than daysToMillis(6) before now.
            if (Intrinsics.areEqual(entry.record.separator, channel.searchKey)) {
              long timestamp = entry.timestamp;
              if (StringUtils.daysToMillis(6) + timestamp < System.currentTimeMillis() + AppGlobals.timeOffset) {
                continue;
              }
              recent.add(entry);
            }
          }

          // Pick the entry with the newest timestamp.
          Iterator<ArchiveCache.ArchiveEntry> iterator = recent.iterator();
          ArchiveCache.ArchiveEntry latest;
          if (!iterator.hasNext()) {
            latest = null;
          } else {
            latest = iterator.next();
            if (iterator.hasNext()) {
              long latestTimestamp = latest.timestamp;
              // The strict comparison keeps the earlier of two equal timestamps; for example,
              // timestamps 5, 9, 9 pick the first 9.
              do {
                ArchiveCache.ArchiveEntry candidate = iterator.next();
                long candidateTimestamp = candidate.timestamp;
                if (latestTimestamp < candidateTimestamp) {
                  latest = candidate;
                  latestTimestamp = candidateTimestamp;
                }
              } while (iterator.hasNext());
            }
          }

          if (latest != null) {
            BackgroundTask backgroundTask = new BackgroundTask(activity, channel, latest, breadcrumb, 4);
            ResumePlayTask resumeTask = new ResumePlayTask(activity, mode, program, channel, breadcrumb, flags, force);
            // With OfferSeekToLast off, or with no recent entry, nothing is shown and the method
            // returns false.
            if (Settings2.OfferSeekToLast.getBoolean(true)) {
              ChannelRepository2 fetchTask = Dispatcher.fetchTask;
              Channel archiveChannel = ChannelRepository2.findChannelById(fetchTask, latest.record.separator);
              TvProgram archivedProgram = new TvProgram(latest.record);
              TvProgram liveProgram;
              // If the entry's channel is no longer found, the header line has no name and the
              // live item has no subtitle.
              if (archiveChannel != null) {
                liveProgram = ChannelRepository2.findProgram(fetchTask, archiveChannel, false, 0L, 6);
              } else {
                liveProgram = null;
              }

              String title = BaseApplication.instance.getString(2131952380);
              // The sheet-level callback and the live item both use ChoiceCallback, so both go
              // through ArchiveCache.openEntry with ResumePlayTask.
              ActionSheet sheet = new ActionSheet(4, new ChoiceCallback(latest, resumeTask, 0), title, false);
              ActionSheet.addLine(sheet, archiveChannel != null ? archiveChannel.getDisplayName() : null, null, 2);
              ActionSheet.addItem(sheet, BaseApplication.instance.getString(R.string.switch_player_from_archive_title),
                  "[" + DateUtils.formatHourMinute(archivedProgram.getStartMs(), DateUtils.use12Hour) + "-"
                      + DateUtils.formatHourMinute(archivedProgram.getEndMs(), DateUtils.use12Hour) + "] "
                      + archivedProgram.getDisplayTitle(),
                  null, false, false, null, 729, null, null, null, false, null, null, null, false,
                  new Controller(latest, backgroundTask, 0), 65468);
              ActionSheet.addItem(sheet, BaseApplication.instance.getString(R.string.switch_player_from_live_title),
                  liveProgram == null ? null
                      : "[" + DateUtils.formatHourMinute(liveProgram.getStartMs(), DateUtils.use12Hour) + "-"
                          + DateUtils.formatHourMinute(liveProgram.getEndMs(), DateUtils.use12Hour) + "] "
                          + liveProgram.getDisplayTitle(),
                  null, false, false, new IconRes(15), null, null, null, null, false, null, null,
                  null, false, new ChoiceCallback(latest, resumeTask, 1), 65500);
              // The third item gives Controller the ResumePlayTask with action 1, while the
              // archive item gives it the BackgroundTask with action 0.
              ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131951972), null, null, false, false,
                  new IconRes(15), null, null, null, null, false, null, null, null, false,
                  new Controller(latest, resumeTask, 1), 65502);
              sheet.show(activity);
              return true;
            }
          }
        }
        return false;
      }
    }

    // Reached when the channel has an "ext" attribute or codec 4 applies; the search task is told
    // whether the request is live (mode 0).
    Dispatcher.scheduleDefault(new ChannelSearchTask(program, channel, mode == 0, activity));
    return true;
  }
}
