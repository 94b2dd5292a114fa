/*
 * Passes EPG and playback events on to the registered listeners, and keeps the list of recently
 * opened channels. Each notify method schedules one task per listener through
 * Dispatcher.scheduleDefault, so listeners are called later rather than inside the notify call.
 * Opening a channel also rewrites the recent-key list, stores it and records the opening in
 * PlaybackHistory. The remaining public methods forward to these under other names.
 */
package app.epg;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.activity.BaseActivity;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.menu.Settings2;
import app.storage.DbCache;
import app.tasks.ActionTask;
import app.tasks.PlayerTask;
import app.tasks.TaskAction;

public final class EpgEvents {

    /**
     * Copy-on-write, so each notify loop walks a snapshot and a listener added during scheduling
     * does not disturb it. No method here removes a listener, and a listener added twice is
     * notified twice.
     */
    public static final CopyOnWriteArrayList<EpgListener> listeners = new CopyOnWriteArrayList<>();

    public static void addListener(final EpgEvents.EpgListener listener) {
        listeners.add(listener);
    }

    public static void notifyUpdate(final Function1 consumer) {
        for (EpgListener listener : listeners) {
            // Schedules one task per listener, and every task carries the same consumer.
            Dispatcher.scheduleDefault(new PlayerTask(consumer, 8, listener));
        }
    }

    public static void notifyPlayback(Channel channel, final TvProgram tvProgram, final Long l) {
        if (tvProgram != null) {
            // The position l is unboxed here and in the history call, so it must not be null
            // whenever a program is given.
            Dispatcher.scheduleDefault(new ActionTask(tvProgram, 6, l));
            // The history gets the position in whole seconds: 90,500 ms becomes 90.
            PlaybackHistory.recordProgram(null, tvProgram.toEpgEvent(), null, (int) (l.longValue() / 1000L), 5);
        }
        // A null program skips the history entry and every listener.
        if (tvProgram == null) {
            return;
        }
        for (EpgListener listener : listeners) {
            Dispatcher.scheduleDefault(new PlayerTask(listener, channel, tvProgram, l));
        }
    }

    public static void notifyChannelOpened(Channel channel, ChannelGroup group, TvProgram tvProgram) {
        ChannelRepository2 repository = Dispatcher.fetchTask;
        // The recent list is kept unless a restricted channel may not be remembered.
        if (!Intrinsics.areEqual(CollectionsKt.firstOrNull(repository.recentKeys), channel.searchKey)
                && !(channel.isRestricted() && !Settings2.prefsWriter.allowsRestricted())) {
            // Moves the channel to the front. With recent keys [b, a, c] and channel a, others is
            // [b, c] and the new list is [a, b, c]. At most 20 other keys are kept, so the list
            // never holds more than 21.
            Iterable recentKeys = repository.recentKeys;
            ArrayList others = new ArrayList();
            for (Object key : recentKeys) {
                if (!Intrinsics.areEqual((String) key, channel.searchKey)) {
                    others.add(key);
                }
            }
            List kept = CollectionsKt.take(others, 20);
            ArrayList recent = new ArrayList(kept);
            recent.add(0, channel.searchKey);
            repository.recentKeys = recent;
            // Stored as one comma-joined string, for example "a,b,c". A limit of -1 means no
            // truncation, so the "..." suffix is never added.
            String joined = CollectionsKt.joinToString(recent, ",", "", "", -1, "...", null);
            DbCache.putGlobal("119", joined);
        }
        // With no program, only the channel and group are recorded. With a program, its EPG event
        // is added and they are recorded as a Triple.
        if (tvProgram == null) {
            PlaybackHistory.recordChannel(new Pair(channel, group), null, null, 6);
        } else {
            PlaybackHistory.recordChannel(null, new Triple(channel, group, tvProgram.toEpgEvent()), null, 5);
        }
        for (EpgListener listener : listeners) {
            Dispatcher.scheduleDefault(new ActionTask(listener, channel, tvProgram));
        }
    }

    public static void notifyChannelOpenedDefault(int mask, ChannelGroup group, Channel channel) {
        // Bit 2 of the mask makes the channel's own group replace the group passed in. No program
        // is given, so the history records only the channel and group.
        notifyChannelOpened(channel, (mask & 2) != 0 ? channel.group : group, null);
    }

    public static void notifyRemoved(Channel channel) {
        for (EpgListener listener : listeners) {
            Dispatcher.scheduleDefault(new PlayerTask(listener, channel));
        }
    }

    /**
     * The callbacks, named as their implementers (ActivityCallbacks, ForegroundListener,
     * WhitelistLoader) and callers spell them. Callers name the type EpgListener or Listener;
     * every registered listener is an EpgListener, so a cast to either holds. Every event but
     * EpgListener's onProgramChanged is optional: a listener overrides the ones it reacts to.
     */
    public interface Listener extends EpgFeed.Listener, control.Controller {
        default void onActivity(Activity activity) {
        }

        default void onClear() {
        }

        default void onError() {
        }

        default void onFinish() {
        }

        default void onHide() {
        }

        default void onPlayerState(BaseActivity activity) {
        }

        default void onProgramChanged(TvProgram program) {
        }

        default void onReady() {
        }

        default void onRefresh() {
        }

        default void onResume() {
        }

        default void onShow() {
        }

        default void onSync() {
        }

        default void onUpdate() {
        }
    }

    public interface EpgListener extends Listener {
        void onProgramChanged(TvProgram program);
    }


    /** notifyChannelOpened under the name the playback code calls. */
    public static void selectProgram(Channel channel, ChannelGroup group, TvProgram tvProgram) {
        notifyChannelOpened(channel, group, tvProgram);
    }

    /** notifyChannelOpenedDefault under the names the channel pickers call. */
    public static void selectProgramWithDefault(int mask, ChannelGroup group, Channel channel) {
        notifyChannelOpenedDefault(mask, group, channel);
    }

    /**
     * Another entry point to notifyChannelOpenedDefault, taking the same arguments in the same
     * order.
     */
    public static void dispatch(int mask, ChannelGroup group, Channel channel) {
        notifyChannelOpenedDefault(mask, group, channel);
    }

    /** notifyUpdate under the name the VOD player calls. */
    public static void dispatch(Function1 consumer) {
        notifyUpdate(consumer);
    }
}
