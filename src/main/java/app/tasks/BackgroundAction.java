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

/**
 * Runs one of several jobs chosen by mode. The two constructors differ only in argument order.
 */
final public class BackgroundAction implements f5.a_2 {

    public BackgroundAction(int value, Object target, int mode) {
        this.mode = mode;
        this.value = value;
        this.target = target;
    }

    @Override
    public final Object c() {
        switch (mode) {
            case 0: {
                final int channelId = value;
                final HashMap editFields = (HashMap) target;
                // Saved as "f_knch_p<id>.data", the file FileCleanupTask mode 0 deletes. The save
                // is skipped if the same key is already being written.
                DataFileStore.saveData("f_knch_p" + channelId, new SwitchedAction(1, editFields));
                return T4.j_2.a;
            }
            case 1: {
                final PlaybackTimer timer = (PlaybackTimer) target;
                final PlaybackSession session = timer.activity.session;
                // The event is logged before the activity is finished, while the session is still
                // reachable.
                Analytics.logEvent("auto_switch_off_stream", "mode", session.isLive() ? "live" : "archive",
                        "conf_minutes", value);
                timer.activity.finish();
                return T4.j_2.a;
            }
            case 2: {
                int index = value;
                StreamSettingsMenu menu = (StreamSettingsMenu) target;
                // The index is stored as a string, the playlist entries are persisted, and only
                // then is the menu rebuilt so it shows the new choice.
                menu.host.store.putString("cnn", String.valueOf(index));
                final SharedPreferences preferences = Settings2.Prefs.shared();
                PlaylistStore.save(PlaylistStore.toJson(PlaylistStore.entries), preferences);
                menu.buildMenu();
                return T4.j_2.a;
            }
            default: {
                final CacheRecord record = DbCache.loadRecord(CacheRequest.StudioMem, null);
                Map stored;
                // A missing record or missing data falls back to U4.q_2.j.
                if (record == null || (stored = record.data) == null) {
                    stored = U4.q_2.j;
                }
                // This is a copy, so entries stored for other keys are kept and only this key is
                // replaced.
                final HashMap<String, String> channelIds = new HashMap<String, String>(stored);
                final String key = String.valueOf(value);
                final StudioActivity activity = (StudioActivity) target;
                final CopyOnWriteArrayList<ChannelPreviewView> players = activity.players;
                final ArrayList searchKeys = new ArrayList();
                // Previews with no channel or no searchKey add nothing to the list.
                for (ChannelPreviewView preview : players) {
                    Channel chan = preview.getChannel();
                    String searchKey = (chan != null) ? chan.searchKey : null;
                    if (searchKey != null) {
                        searchKeys.add(searchKey);
                    }
                }
                channelIds.put(key, U4.n_2.D(searchKeys, ",", null, null, null, 62));
                // The whole map is written back as the new record.
                DbCache.storeRecord(CacheRequest.StudioMem, new CacheRecord(null, channelIds, null, 11), null);
                return T4.j_2.a;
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
