/*
 * Every method hands its arguments unchanged to a static method that ChannelRepository gives this
 * class and returns that method's result. Any change in behaviour therefore belongs in
 * ChannelRepository, and each alias follows it. Apart from lock, the class keeps no state of its
 * own.
 */
package app.channel.actions;

import android.app.Activity;

import java.util.concurrent.Semaphore;

import app.dialog.ActionSheet;
import app.epg.ReminderQueue;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import app.menu.ButtonAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * The player's start, key and cast helpers (ChannelRepository in this package) under the names
 * the screens and key handlers call them by; RemoteDisplay and DeviceListener come with them.
 */
public final class PlayerUtils extends ChannelRepository {
    /** refreshLock, under the name some callers read. */
    public static final Semaphore lock = refreshLock;

    /**
     * Only static members are used, so the class is never instantiated.
     */
    private PlayerUtils() {
    }

    /**
     * resolveKeyAction and actionForKey both reach the same mapKeyCode, so a change to the key
     * mapping affects callers of either name.
     */
    public static ButtonAction resolveKeyAction(int keyCode, PlaybackSession session) {
        return mapKeyCode(keyCode, session);
    }

    public static ButtonAction actionForKey(int keyCode, PlaybackSession session) {
        return mapKeyCode(keyCode, session);
    }

    public static void scheduleRetry(PlaybackSession session, boolean enabled) {
        // enabled is passed through exactly as given.
        runSessionTask(session, enabled);
    }

    /** Opens the guide; bit 2 of mask drops group (see showGuide). */
    public static void reconnectStream(PlaybackSession session, ChannelGroup group, int mask) {
        showGuide(session, group, mask);
    }

    public static void startTimeshift(PlaybackSession session, PlayerActivity activity) {
        launchForArchive(session, activity);
    }

    public static void startTimeshiftIfEnabled(PlaybackSession session, PlayerActivity activity) {
        launchForChannel(session, activity);
    }

    public static void playArchiveDefault(Activity activity, Channel channel, TvProgram program) {
        playArchiveOfChannel(activity, channel, program);
    }

    public static void playProgram(Activity activity, Channel channel, TvProgram program, ChannelGroup group) {
        playArchive(activity, channel, program, group);
    }

    public static void playChannel(Activity activity, Channel channel, ChannelGroup group) {
        playLive(activity, channel, group);
    }

    /**
     * mask and the two flags reach getPreferredLanguages in the same order, so swapping forAudio
     * and forSubtitles here would change which languages callers get.
     */
    public static String[] getAudioLanguages(int mask, boolean forAudio, boolean forSubtitles) {
        return getPreferredLanguages(mask, forAudio, forSubtitles);
    }

    public static void showRemoteDialog(Activity activity, Channel channel, ReminderQueue.Entry entry, Function1 onClick) {
        // onClick goes through untouched.
        showStreamDialog(activity, channel, entry, onClick);
    }

    public static void addInfoActions(ActionSheet sheet, Activity activity, Function0 onFail, Function0 onSuccess) {
        // Both callbacks keep their order: onFail before onSuccess.
        addCastItem(sheet, activity, onFail, onSuccess);
    }
}
