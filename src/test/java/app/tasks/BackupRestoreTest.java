/*
 * Checks that BackupCodec carries stored state through a backup string and back: a cache record
 * and playlists saved before the backup return on restore, despite changes made after it. The
 * tests share the app's static stores (DbCache, PlaylistStore.entries and the settings
 * preferences), so each one stores its own values before it backs up.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import app.cast.PlaylistStore;
import app.menu.Settings2;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import studio.daldefen.ottnavigator.WL;

/** A cached record goes into a backup (as the debug file export makes it) and comes back on restore. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WL.class)
public class BackupRestoreTest {
    @Test
    public void backupThenRestore() {
        DbCache.storeRecord(CacheRequest.ManWLater, new CacheRecord(0, null, Collections.singletonMap("film", "42"), null), null);
        String data = BackupCodec.backup(new BackupOptions(true, true, true, true, false, 48));
        assertNotNull(data);
        // Changed after the backup, so the read below sees "42" only if the restore overwrote this
        // "7".
        DbCache.storeRecord(CacheRequest.ManWLater, new CacheRecord(0, null, Collections.singletonMap("film", "7"), null), null);
        int result = BackupCodec.restore(data, new SyncOptions(true, true, true, false, 56), null);
        // The restore is expected to return 0 when it succeeds.
        assertEquals(0, result);
        CacheRecord restored = DbCache.loadRecord(CacheRequest.ManWLater, null);
        assertNotNull(restored);
        assertEquals("42", restored.extras.get("film"));
    }

    /**
     * The restore's second playlists row (SyncOptions skipPrompt) adds the backup's playlists to the stored
     * ones and leaves those stored already.
     */
    @Test
    public void mergedPlaylistsKeepTheStoredOnes() {
        SharedPreferences preferences = Settings2.PrefsWriter.getPreferences();
        PlaylistStore.Entry backedUp = playlist("Backed up", 1);
        PlaylistStore.INSTANCE.saveEntry(backedUp, preferences);
        String data = BackupCodec.backup(new BackupOptions(false, true, false, false, false, 48));
        // Removed so that only the restore can bring the backed-up entry back, while the entry
        // with id 2 exists only locally.
        PlaylistStore.INSTANCE.removeEntry(backedUp, preferences);
        PlaylistStore.INSTANCE.saveEntry(playlist("Stored", 2), preferences);
        assertEquals(0, BackupCodec.restore(data, new SyncOptions(true, false, false, true, 54), null));
        // Two entries, id 1 from the backup and id 2 kept from the store: neither replaced the
        // other.
        assertEquals(2, PlaylistStore.entries.size());
        // containsAll compares with equals, so the separately built entry with the same type, name
        // and id must match the stored one.
        assertTrue(PlaylistStore.entries.toString(), PlaylistStore.entries.containsAll(Arrays.asList(backedUp, playlist("Stored", 2))));
        // A playlist stored already (the same type and id) is left as it is.
        backedUp.name = "Renamed";
        PlaylistStore.INSTANCE.saveEntry(backedUp, preferences);
        // The backup still holds "Backed up" with id 1; the check below passes only if the local
        // "Renamed" survives.
        assertEquals(0, BackupCodec.restore(data, new SyncOptions(true, false, false, true, 54), null));
        assertTrue(PlaylistStore.entries.toString(), PlaylistStore.entries.toString().contains("Renamed {_playlist;1}"));
    }

    private static PlaylistStore.Entry playlist(String name, int id) {
        PlaylistStore.Entry entry = new PlaylistStore.Entry("_playlist", name, null);
        // The same id goes into both fields, and the toString checked above shows it as
        // "{_playlist;1}".
        entry.id = entry.__key = id;
        entry.enabled = true;
        return entry;
    }
}
