package epg2;

import app.util.PackReader;
import compression.GzipMethod;

import java.util.ArrayList;
import java.util.List;

import serial.BinaryWriter;

/**
 * Binary form of an EpgRecord in the app's caches (record type 5): start and stop in seconds,
 * the texts, the numbers, and each list as one text whose items are joined by a unit separator.
 */
public final class EpgCodec {
    /** The record type write produces and read understands. */
    public static final byte TYPE = 5;
    private static final char SEPARATOR = '\u001f';
    /** The compression the stores that hold these records use around them. */
    public static final GzipMethod gzipMethod = GzipMethod.INSTANCE;
    public static final GzipMethod format = gzipMethod;

    private EpgCodec() {
    }

    /** sb is a scratch builder, reused for joining the lists. */
    public static void write(BinaryWriter out, EpgRecord record, StringBuilder sb) {
        out.writeInt((int) (record.startTime / 1000L));
        out.writeInt((int) (record.stopTime / 1000L));
        out.writeString(record.separator);
        out.writeString(record.title);
        out.writeString(record.description);
        out.writeString(record.episodeTitle);
        out.writeString(record.category);
        out.writeShort((short) record.seasonNumber);
        out.writeShort((short) record.episodeNumber);
        out.writeShort((short) record.partNumber);
        out.writeShort((short) record.year);
        out.writeShort((short) record.ageRating);
        out.writeShort((short) Math.round(record.rating * 10));
        out.writeInt(record.duration);
        for (List<String> list : lists(record)) {
            out.writeString(join(list, sb));
        }
    }

    /** The record written by write, or null for a type this codec does not know. */
    public static EpgRecord read(PackReader in, byte type) {
        if (type != TYPE) {
            return null;
        }
        long start = in.readInt() * 1000L;
        long stop = in.readInt() * 1000L;
        EpgRecord record = new EpgRecord(start, stop, in.readString());
        record.title = in.readString();
        record.syncAliases();
        record.description = in.readString();
        record.episodeTitle = in.readString();
        record.syncAliases();
        record.category = in.readString();
        record.syncAliases();
        record.seasonNumber = in.readShort();
        record.syncAliases();
        record.episodeNumber = in.readShort();
        record.syncAliases();
        record.partNumber = in.readShort();
        record.syncAliases();
        record.year = in.readShort();
        record.ageRating = in.readShort();
        record.rating = in.readShort() / 10.0;
        record.duration = in.readInt();
        record.genres = split(in.readString());
        record.actors = split(in.readString());
        record.directors = split(in.readString());
        record.writers = split(in.readString());
        record.countries = split(in.readString());
        record.tags = split(in.readString());
        return record;
    }

    @SuppressWarnings("unchecked")
    private static List<String>[] lists(EpgRecord record) {
        return new List[]{record.genres, record.actors, record.directors, record.writers, record.countries, record.tags};
    }

    private static String join(List<String> list, StringBuilder sb) {
        if (list == null || list.isEmpty()) {
            return null;
        }
        sb.setLength(0);
        for (String item : list) {
            if (sb.length() > 0) {
                sb.append(SEPARATOR);
            }
            sb.append(item);
        }
        return sb.toString();
    }

    private static List<String> split(String text) {
        if (text == null) {
            return null;
        }
        ArrayList<String> out = new ArrayList<>();
        int from = 0;
        for (int i = 0; i <= text.length(); i++) {
            if (i == text.length() || text.charAt(i) == SEPARATOR) {
                out.add(text.substring(from, i));
                from = i + 1;
            }
        }
        return out;
    }
}
