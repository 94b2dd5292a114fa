/*
 * Implements many small callbacks behind one Function1: the constructor's kind picks the branch of
 * invoke and fixes what type the argument must be. Kinds 0 to 11 take a PlaybackSession. Some of
 * them return Boolean predicates, kinds 1 and 4 return Triples, and the rest show action sheets,
 * send a key, start a stream or finish the player activity. Later kinds filter objects by type,
 * build view holders from a View, read a program title, keep channels that are not hidden, index a
 * list, or pull one field from Flag or CacheRequest records. Besides kind the instance keeps no
 * state, so each call depends only on its argument and global state.
 */
package app.dialog;

import android.view.View;

import java.util.List;

import app.cast.BasePlayer;
import app.cast.PlaylistStore;
import app.cast.UpdateChecker;
import app.core.AppGlobals;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.epg.ChannelFolder;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.ui.actions.FlagsState;
import app.guide.BrowseRowsPresenter;
import app.guide.ChannelPresenter;
import app.icons.IconRes;
import app.menu.AppFlags;
import app.menu.ButtonAction;
import app.menu.MenuBuilder;
import app.menu.Settings2;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.activity.BreadCrumb;
import app.framerate.PlaybackSession;
import app.framerate.StateResetTask;
import epg2.EpgRecord;
import app.storage.CacheRequest;
import app.storage.Flag;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;
import app.tasks.ActionTask2;
import app.tasks.ProgramCallbackFunction;
import app.channel.actions.DateUtils;
import app.channel.actions.DeviceIdHelper;
import app.channel.actions.FeatureFlags;

public final class ActionHandler implements Function1 {
    /**
     * Selects the branch taken in invoke. Any value other than 0 to 28 falls to the default
     * branch, which casts its argument to UpdateChecker.VersionInfo.
     */
    public final int kind;

    public ActionHandler(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object obj) {
        // Each branch casts obj to the type that belongs to its kind, so passing a different type
        // fails with ClassCastException at that cast.
        switch (this.kind) {
            case 0:
                // Only a null result from getGroupAlternatives gives false. Any non-null result
                // counts as true.
                if (ChannelFolder.getGroupAlternatives(((PlaybackSession) obj).channel) != null) {
                    return true;
                }
                return false;
            case 1: {
                PlaybackSession frameState = (PlaybackSession) obj;
                return new Triple(2317, null, null);
            }
            case 2: {
                PlaybackSession frameState = (PlaybackSession) obj;
                // isAllowExtra is checked first, so PlaylistStore is consulted only when that
                // setting is on. Both conditions must hold for true.
                if (MenuBuilder.Defaults.isAllowExtra) {
                    PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                    if (PlaylistStore.hasEnabledEntry()) {
                        return true;
                    }
                }
                return false;
            }
            case 3: {
                PlaybackSession frameState = (PlaybackSession) obj;
                // The sheet lists every track of the session whose channel is still found by key
                // in the repository. Tracks with no matching channel are skipped without notice.
                ActionSheet sheet = new ActionSheet(6, null, BaseApplication.instance.getString(2131952081), false);
                EpgRecord record = frameState.getStreamInfo(false);
                // The header line is null when the session has no stream info.
                ActionSheet.addLine(sheet, record != null ? record.getDisplayTitle() : null, null, 2);
                for (TvProgram tvProgram : frameState.tracks) {
                    Channel channel = ChannelRepository2.findByKey(Dispatcher.fetchTask, tvProgram.channelKey);
                    if (channel != null) {
                        // The title of each item is the start date with the start and end times,
                        // honouring the 12-hour setting. The body holds the program title, the
                        // channel name and the time elapsed since start on separate lines.
                        // Choosing the item runs ActionTask2 with the session, the track and its
                        // channel.
                        ActionSheet.addItem(sheet, DateUtils.formatYearMonthDay(tvProgram.getStartMs()) + "  " + DateUtils.formatHourMinute(tvProgram.getStartMs(), DateUtils.use12Hour) + "-" + DateUtils.formatHourMinute(tvProgram.getEndMs(), DateUtils.use12Hour), tvProgram.getFullTitle() + "\n" + channel.getDisplayName() + "\n" + DateUtils.formatElapsed(tvProgram.getStartMs(), frameState.activity.getResources()), null, false, false, null, null, null, null, null, false, null, null, null, false, new ActionTask2(frameState, tvProgram, channel, 21), 65532);
                    }
                }
                sheet.show(frameState.activity);
                return Unit.INSTANCE;
            }
            case 4: {
                PlaybackSession frameState = (PlaybackSession) obj;
                return new Triple(new IconRes(89), null, null);
            }
            case 5: {
                PlaybackSession frameState = (PlaybackSession) obj;
                // All five conditions must hold. The flag test needs bit 0x80 set, so flags 0x81
                // passes and 0x7f does not.
                if (AppFlags.moviesAllowed && Settings2.ModuleMoviesSeries.getBoolean(true) && FeatureFlags.isSupported() && (FlagsState.flags & 0x80) == 128 && Dispatcher.historyTask.isEnabled()) {
                    return true;
                }
                return false;
            }
            case 6: {
                PlaybackSession frameState = (PlaybackSession) obj;
                Function1<? super View, Unit> consumer = MainFragment.onViewConsumer;
                // The pending result pairs the adjusted current time (wall clock plus
                // AppGlobals.timeOffset) with a ProgramCallbackFunction. It is stored before the
                // activity is finished.
                MainFragment.pendingResult = new Pair<>(Long.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset), new ProgramCallbackFunction(9));
                frameState.activity.finish();
                return Unit.INSTANCE;
            }
            case 7: {
                BasePlayer player = ((PlaybackSession) obj).activity.player;
                if (player == null) {
                    player = null;
                }
                if (!player.isIdle()) {
                    return true;
                }
                return false;
            }
            case 8:
                ((PlaybackSession) obj).dispatchKey(ButtonAction.PlayPause);
                return Unit.INSTANCE;
            // Kinds 9 and 10 are constant predicates: 9 is always false and 10 is always true,
            // whatever the session.
            case 9: {
                PlaybackSession frameState = (PlaybackSession) obj;
                return Boolean.FALSE;
            }
            case 10: {
                PlaybackSession frameState = (PlaybackSession) obj;
                return Boolean.TRUE;
            }
            case 11: {
                PlaybackSession frameState3 = (PlaybackSession) obj;
                // A live session gets a two-item sheet. The first item runs SemaphoreOrRefreshTask
                // kind 0, which schedules a retry for the session. The second item runs
                // StateResetTask kind 1.
                if (frameState3.isLive()) {
                    ActionSheet sheet2 = new ActionSheet(6, null, BaseApplication.instance.getString(2131952406) + ". " + BaseApplication.instance.getString(2131952408), false);
                    ActionSheet.addItem(sheet2, BaseApplication.instance.getString(2131951670), null, null, false, false, null, null, null, null, null, false, null, null, null, false, new SemaphoreOrRefreshTask(0, frameState3), 65534);
                    ActionSheet.addItem(sheet2, BaseApplication.instance.getString(2131952370), null, null, false, false, null, null, null, null, null, false, null, null, null, false, new StateResetTask(1, frameState3), 65534);
                    sheet2.show(frameState3.activity);
                } else {
                    // A session that is not live opens its own show, channel and breadcrumb again
                    // through startStreamWithDefaults.
                    TvProgram tvProgram2 = frameState3.show;
                    Channel channel2 = frameState3.channel;
                    BreadCrumb breadcrumb = frameState3.breadcrumb;
                    PlayerActivity.startStreamWithDefaults(frameState3.activity, 0, tvProgram2, channel2, breadcrumb, 0, 0L, false, 112);
                }
                return Unit.INSTANCE;
            }
            case 12: {
                // Only Channel and TvProgram yield false. A ChannelGroup and any other object
                // yield true.
                boolean matches = false;
                if (!(obj instanceof ChannelGroup)) {
                    if (!(obj instanceof Channel) && !(obj instanceof TvProgram)) {
                        boolean isPair = obj instanceof Pair;
                        matches = true;
                    }
                } else {
                    matches = true;
                }
                return matches;
            }
            case 13: {
                View view = (View) obj;
                // Kinds 13, 18, 19 and 20 are view-holder factories that wrap the given View.
                // Kinds 18 and 19 build the same holder type.
                return new ChannelGridPresenter.TimelineViewHolder(view);
            }
            case 14:
                // Kinds 14 to 17 all map a TvProgram to its display title.
                return ((TvProgram) obj).getDisplayTitle();
            case 15:
                return ((TvProgram) obj).getDisplayTitle();
            case 16:
                return ((TvProgram) obj).getDisplayTitle();
            case 17:
                return ((TvProgram) obj).getDisplayTitle();
            case 18: {
                View view = (View) obj;
                return new BrowseRowsPresenter.ChannelViewHolder(view);
            }
            case 19: {
                View view = (View) obj;
                return new BrowseRowsPresenter.ChannelViewHolder(view);
            }
            case 20: {
                View view = (View) obj;
                return new ChannelPresenter.ChannelViewHolder(view);
            }
            case 21: {
                // Kinds 21 and 22 only cast their argument to TvProgram and return Unit.
                TvProgram tvProgram3 = (TvProgram) obj;
                return Unit.INSTANCE;
            }
            case 22: {
                TvProgram tvProgram4 = (TvProgram) obj;
                return Unit.INSTANCE;
            }
            case 23:
                // The string is parsed as a decimal index into the list held by
                // DeviceIdHelper.lazyItems, so "2" returns the third entry. A non-numeric string
                // throws NumberFormatException, and an index out of range throws
                // IndexOutOfBoundsException.
                return (String) ((List) DeviceIdHelper.lazyItems.getValue()).get(Integer.parseInt((String) obj));
            case 24:
                // Kinds 24 and 25 keep only channels that are not hidden.
                return !((Channel) obj).isHidden();
            case 25:
                return !((Channel) obj).isHidden();
            case 26:
                // Kinds 26 to 28 each read one field: Flag.migrate, CacheRequest.key and
                // Flag.cacheable in that order.
                return ((Flag) obj).migrate;
            case 27:
                return ((CacheRequest) obj).key;
            case 28:
                return ((Flag) obj).cacheable;
            default: {
                // The VersionInfo is only cast. The result is a constant string that does not
                // depend on it.
                UpdateChecker.VersionInfo versionInfo = (UpdateChecker.VersionInfo) obj;
                return "https://downloads.example/app.apk";
            }
        }
    }
}
