/*
 * Runs one of four jobs when invoked, chosen by the mode given at construction, using an int value
 * and a target whose expected type depends on that mode. Mode 0 saves a map of edit fields to a
 * per-channel data file through DataFileStore.saveData. Mode 1 logs an analytics event and
 * finishes the timer's activity. Mode 2 stores an index, re-saves the playlist entries to
 * preferences and rebuilds the menu. Any other mode records the search keys of the studio's
 * preview players in a cached map, under the value as key.
 */
package app.tasks;

import android.content.SharedPreferences;

import app.cast.Analytics;
import app.cast.PlaylistStore;
import app.channel.actions.StreamSettingsMenu;
import app.description.ChannelPreviewView;
import app.epg.model.Channel;
import app.framerate.PlaybackSession;
import app.framerate.PlaybackTimer;
import app.menu.Settings2;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;

final public class BackgroundAction implements Function0 {

    /**
     * Both constructors set the same three fields and differ only in parameter order.
     */
    public BackgroundAction(int value, Object target, int mode) {
        this.mode = mode;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                final int channelId = value;
                final HashMap editFields = (HashMap) target;
                // The key is the prefix plus the channel id, so id 7 gives "f_knch_p7".
                // FileCleanupTask mode 0 deletes that same key's ".data" file. If a save under
                // this key is already running, saveData skips this one.
                DataFileStore.saveData("f_knch_p" + channelId, new SwitchedAction(1, editFields));
                return Unit.INSTANCE;
            }
            case 1: {
                final PlaybackTimer timer = (PlaybackTimer) target;
                final PlaybackSession session = timer.activity.session;
                // The value is reported as the configured minutes, and the mode is tagged "live"
                // or "archive" from the session.
                Analytics.logEvent("auto_switch_off_stream", "mode", session.isLive() ? "live" : "archive",
                        "conf_minutes", value);
                timer.activity.finish();
                return Unit.INSTANCE;
            }
            case 2: {
                int index = value;
                StreamSettingsMenu menu = (StreamSettingsMenu) target;
                // The index is stored as its decimal string, so 3 becomes "3".
                menu.host.store.putString("cnn", String.valueOf(index));
                final SharedPreferences preferences = Settings2.PrefsWriter.getPreferences();
                PlaylistStore.save(PlaylistStore.toJson(PlaylistStore.entries), preferences);
                // The menu is rebuilt only after the store is changed and the entries are saved.
                menu.buildMenu();
                return Unit.INSTANCE;
            }
            default: {
                final CacheRecord record = DbCache.loadRecord(CacheRequest.StudioMem, null);
                Map stored;
                // A missing record and a record without data both start from an empty map, so the
                // copy below always has a map to copy.
                if (record == null || (stored = record.data) == null) {
                    stored = MapsKt.emptyMap();
                }
                // The map is copied into a HashMap so that put works even when the source is the
                // read-only empty map.
                final HashMap<String, String> channelIds = new HashMap<String, String>(stored);
                final String key = String.valueOf(value);
                final StudioActivity activity = (StudioActivity) target;
                final CopyOnWriteArrayList<ChannelPreviewView> players = activity.players;
                final ArrayList searchKeys = new ArrayList();
                for (ChannelPreviewView preview : players) {
                    Channel chan = preview.getChannel();
                    // Previews without a channel or without a search key add nothing. Three
                    // players, one with no channel, give two keys.
                    String searchKey = (chan != null) ? chan.searchKey : null;
                    if (searchKey != null) {
                        searchKeys.add(searchKey);
                    }
                }
                // The keys are joined with "," and no prefix, postfix or truncation (limit -1).
                // Keys "a" and "b" give "a,b". This replaces any earlier entry for the same value.
                channelIds.put(key, CollectionsKt.joinToString(searchKeys, ",", "", "", -1, "...", null));
                // The whole map is written back, so entries stored under other values are kept.
                DbCache.storeRecord(CacheRequest.StudioMem, new CacheRecord(null, channelIds, null, 11), null);
                return Unit.INSTANCE;
            }
        }
    }

    public BackgroundAction(Object target, int value, int mode) {
        this.mode = mode;
        this.target = target;
        this.value = value;
    }

    public final int mode;
    public final int value;
    public final Object target;
}
