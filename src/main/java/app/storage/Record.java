package app.storage;

import java.util.Map;

import epg2.EpgRecord;

/** A cached record as a backup restore (SettingsTask kind 26) builds it: a CacheRecord. */
public final class Record {
    public static final Companion Companion = new Companion();

    public final CacheRecord record;

    /** As CacheRecord(EpgRecord, Map, Payload, mask). */
    public Record(EpgRecord program, Map extras, Payload payload, int mask) {
        this(new CacheRecord(program, extras, payload, mask));
    }

    public Record(CacheRecord record) {
        this.record = record;
    }

    public static final class Companion {
        private Companion() {
        }

        /** A record from its stored bytes; null when they don't parse. */
        public Record fromBytes(byte[] bytes) {
            CacheRecord record = CacheRecord.CacheRecordParser.parse(bytes);
            return record != null ? new Record(record) : null;
        }
    }
}
