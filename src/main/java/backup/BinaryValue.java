package backup;

import app.storage.CacheRecord;

/** A stored cache record as a backup exports it: its serialized bytes. */
public final class BinaryValue {
    public final CacheRecord record;

    public BinaryValue(CacheRecord record) {
        this.record = record;
    }

    public final byte[] toBytes() {
        return record.serialize();
    }
}
