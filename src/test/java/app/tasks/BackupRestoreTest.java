package app.tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;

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
        DbCache.storeRecord(CacheRequest.ManWLater, new CacheRecord(0, null, Collections.singletonMap("film", "7"), null), null);
        int result = BackupCodec.restore(data, new SyncOptions(true, true, true, false, 56), null);
        assertEquals(0, result);
        CacheRecord restored = DbCache.loadRecord(CacheRequest.ManWLater, null);
        assertNotNull(restored);
        assertEquals("42", restored.extras.get("film"));
    }
}
