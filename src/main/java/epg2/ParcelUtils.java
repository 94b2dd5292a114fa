package epg2;

import app.nullvalue.CodecUtil;
import app.parcel.ParcelWriter;
import app.util.PackReader;
import compression.GzipMethod;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

/**
 * The EPG day file: compressed as a whole, it holds tag -61, the record version, the record
 * count and then each record as EpgCodec writes it.
 */
public final class ParcelUtils {
    public static final byte TAG = -61;
    public static final GzipMethod COMPRESSION = GzipMethod.INSTANCE;

    private ParcelUtils() {
    }

    public static void writeRecord(ParcelWriter parcel, EpgRecord record, StringBuilder sb) {
        EpgCodec.write(parcel, record, sb);
    }

    /** The records of a day file; an unknown tag gives an empty list, an unreadable file throws. */
    public static List<EpgRecord> readRecords(BufferedInputStream in) {
        InputStream data;
        try {
            data = CodecUtil.openDecompressed(in);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(data);
        try {
            PackReader reader = new PackReader(unpacker);
            ArrayList<EpgRecord> records = new ArrayList<>();
            if (reader.readByte() != TAG) {
                return records;
            }
            byte version = reader.readByte();
            int count = reader.readInt();
            for (int i = 0; i < count; i++) {
                EpgRecord record = EpgCodec.read(reader, version);
                if (record != null) {
                    records.add(record);
                }
            }
            return records;
        } finally {
            try {
                unpacker.close();
            } catch (IOException ignored) {
            }
        }
    }
}
