/*
 * Holds one cached record (a timestamp in seconds, an optional EPG program, a string map and an
 * optional typed payload) and converts it to and from bytes. serialize writes, in order: version
 * byte 2, the timestamp, a program marker (0 for none, otherwise 5 followed by the EpgCodec
 * encoding), the map entries, and a short payload type code followed by the payload's own write.
 * CacheRecordParser.parse reads the same layout back and picks the payload factory by that code.
 * Both log any exception and return null, closing the writer or reader first.
 */
package app.storage;

import app.media.MiscUtils;

import kotlin.Lazy;
import kotlin.collections.MapsKt;


import app.core.AppGlobals;
import common.GzipMethod;

import epg2.EpgCodec;
import epg2.EpgRecord;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import serial.BinaryReader;
import serial.BinaryStreams;
import serial.BinaryWriter;

public final class CacheRecord {

    public final int timestamp;
    public final EpgRecord program;
    public final Map<String, String> extras;
    public final Payload payload;
    /** extras under the names the backup and the start path read. */
    public final Map<String, String> entries;
    public final Map<String, String> data;
    public final Map<String, String> extra;

    /**
     * Mask 15 sets bits 2, 4 and 8, so the record gets the current time, no program, an empty map
     * and no payload.
     */
    public CacheRecord() {
        this(null, null, null, 15);
    }

    public CacheRecord(int timestamp, EpgRecord epgRecord, Map<String, String> extras, Payload payload) {
        this.timestamp = timestamp;
        this.program = epgRecord;
        this.extras = extras;
        this.payload = payload;
        // entries, data and extra refer to the same map object as extras; no copy is made.
        this.entries = extras;
        this.data = extras;
        this.extra = extras;
    }

    public CacheRecord(EpgRecord epgRecord, Map extras, Payload payload, int i) {
        // Each set bit replaces an argument: 2 drops the program, 4 uses an empty map and 8 drops
        // the payload. The timestamp is the current milliseconds plus AppGlobals.timeOffset,
        // divided by 1000 and truncated, so 5,500 ms with zero offset gives 5.
        this((int) ((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000), (i & 2) != 0 ? null : epgRecord, (i & 4) != 0 ? MapsKt.emptyMap() : extras, (i & 8) != 0 ? null : payload);
    }

    public final byte[] serialize() {
        Map<String, String> map = this.extras;

        BinaryWriter writer;
        try {
            writer = BinaryStreams.newWriter();
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            return null;
        }

        byte[] result;
        try {
            // The parser accepts any version up to 2 and hands it on to the payload factory.
            writer.writeByte((byte) 2);
            writer.writeInt(this.timestamp);

            EpgRecord epgRecord = this.program;
            if (epgRecord == null) {
                writer.writeByte((byte) 0);
            } else {
                // Marker 5 is later passed to EpgCodec.read as the record type, while 0 makes the
                // parser skip the program.
                writer.writeByte((byte) 5);
                GzipMethod gzipMethod = EpgCodec.gzipMethod;
                EpgCodec.write(writer, epgRecord, new StringBuilder());
            }

            // The header holds the entry count, and each entry is a key string then a value
            // string, the order the parser reads them in.
            writer.writeMapHeader(map.size());
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                writer.writeString(key);
                writer.writeString(value);
            }

            // With no payload or a null type the code stays 0, which the parser matches to None.
            short code = 0;
            Payload payload = this.payload;
            if (payload != null && payload.type != null) {
                code = payload.type.code;
            } else {
                Lazy lazy = Payload.PayloadType.lookup;
            }
            writer.writeShort(code);
            // The payload body follows its code only when a payload exists.
            if (payload != null) {
                payload.write(writer);
            }

            result = writer.toByteArray();
        } catch (Throwable t) {
            try {
                MiscUtils.closeSafely(writer, t);
                throw t;
            } catch (Exception e) {
                AppGlobals.logError(e, null);
                return null;
            }
        }
        try {
            MiscUtils.closeSafely(writer, null);
            return result;
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            return null;
        }
    }

    @Override
    public final String toString() {
        // The stored timestamp is in seconds, so it is multiplied by 1000 before formatting as
        // month-day hour:minute in the default locale.
        String format = new SimpleDateFormat("MMM-dd HH:mm", Locale.getDefault()).format(Long.valueOf(((long) this.timestamp) * 1000));
        Payload payload = this.payload;
        Payload.PayloadType payloadType = payload != null ? payload.type : null;
        return "DB{" + format + " ; " + this.program + " ; " + this.extras + " ; " + payloadType + "}";
    }

    public static final class CacheRecordParser {
        public static CacheRecord parse(byte[] bytes) {
            if (bytes == null) return null;

            BinaryReader reader;
            try {
                reader = BinaryStreams.newReader(bytes);
            } catch (Exception e) {
                AppGlobals.logError(e, null);
                return null;
            }

            CacheRecord cacheRecord = null;
            EpgRecord epgRecord = null;
            try {
                byte version = reader.readByte();
                // A version above 2 skips parsing and leaves cacheRecord null, so null is returned
                // after closing.
                if (version <= 2) {
                    int timestamp = reader.readInt();
                    byte recordType = reader.readByte();
                    if (recordType == 0) {
                        epgRecord = null;
                    } else {
                        GzipMethod gzipMethod = EpgCodec.gzipMethod;
                        epgRecord = EpgCodec.read(reader, recordType);
                    }

                    Map map;
                    int count = reader.readMapHeader();
                    // Zero entries use the shared empty map instead of a new HashMap.
                    if (count == 0) {
                        map = MapsKt.emptyMap();
                    } else {
                        HashMap hashMap = new HashMap(count);
                        // Reads exactly count pairs: for count 3, i runs 1, 2, 3 and the loop
                        // stops after the third put. A repeated key keeps the later value.
                        if (1 <= count) {
                            int i = 1;
                            while (true) {
                                hashMap.put(reader.readString(), reader.readString());
                                if (i == count) break;
                                i++;
                            }
                        }
                        map = hashMap;
                    }

                    short typeCode = reader.readShort();
                    Payload payload = null;
                    // Linear search of the lookup array for the stored code. An unknown code
                    // leaves payloadType null, and the record then has no payload.
                    Payload.PayloadType[] payloadTypeArr = (Payload.PayloadType[]) Payload.PayloadType.lookup.getValue();
                    int length = payloadTypeArr.length;

                    Payload.PayloadType payloadType = null;
                    int i2 = 0;

                    while (true) {
                        if (i2 < length) {
                            Payload.PayloadType payloadType2 = payloadTypeArr[i2];
                            if (payloadType2.code == typeCode) {
                                payloadType = payloadType2;
                                break;
                            }
                            i2++;
                        } else {
                            break;
                        }
                    }

                    if (payloadType != null) {
                        // The factory reads the payload body using the record's version byte.
                        payload = (Payload) payloadType.factory.invoke(reader, Byte.valueOf(version));
                    }

                    cacheRecord = new CacheRecord(timestamp, epgRecord, map, payload);
                }
            } catch (Throwable t) {
                try {
                    MiscUtils.closeSafely(reader, t);
                    throw t;
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                    return null;
                }
            }
            try {
                MiscUtils.closeSafely(reader, null);
                return cacheRecord;
            } catch (Exception e) {
                AppGlobals.logError(e, null);
                return null;
            }
        }
    }
}
