package backup;

import app.storage.CacheRecord;
import app.storage.DbCache;

/** Reads one cached record for a backup section; "<none>" is the shared (profile-less) record. */
public final class BackupReader {
    private BackupReader() {
    }

    public static Object read(BackupSection section, String key) {
        CacheRecord record = DbCache.loadRecord(section.request, "<none>".equals(key) ? null : key);
        return record == null ? null : new BinaryValue(record);
    }
}
