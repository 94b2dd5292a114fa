package backup;

import app.storage.CacheRequest;

/** One cached section of a backup (JsonFieldHandler kind 11): the cache request and its name. */
public final class BackupSection {
    public final CacheRequest request;
    public final String name;

    public BackupSection(CacheRequest request) {
        this.request = request;
        this.name = request.name();
    }

    /**
     * The backup's transform as the section copy calls it: it is handed the cache request and the
     * stored record, and a record it returns is exported as bytes.
     */
    public static kotlin.jvm.functions.Function2 wrap(kotlin.jvm.functions.Function2 transform) {
        if (transform == null) {
            return null;
        }
        return (section, value) -> {
            Object record = value instanceof BinaryValue ? ((BinaryValue) value).record : value;
            Object result = transform.invoke(((BackupSection) section).request, record);
            return result instanceof app.storage.CacheRecord ? new BinaryValue((app.storage.CacheRecord) result) : result;
        };
    }
}
