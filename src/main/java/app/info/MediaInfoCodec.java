/*
 * Writes a catalogue item's details to a MessagePack stream and reads them back into a new
 * EpgRecord. read takes the fields in exactly the order write sends them: strings, six ints,
 * rating, start and stop times, then six lists. A field added to one method must go at the same
 * place in the other.
 */
package app.info;

import app.binary.BinaryOutput;
import app.util.PackReader;
import epg2.EpgRecord;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The details of a catalogue item (title, description, episode numbers and the people, genre and
 * tag lists) in the cache stream. Each list goes as one string, its items joined by a new line.
 */
public final class MediaInfoCodec {
    /**
     * The joiner between list items; readList splits on this same character.
     */
    private static final char SEPARATOR = '\n';

    public static void write(BinaryOutput output, EpgRecord info, StringBuilder sb) {
        output.writeString(info.title);
        output.writeString(info.episodeTitle);
        output.writeString(info.description);
        output.writeString(info.category);
        output.writeInt(info.episodeNumber);
        output.writeInt(info.seasonNumber);
        output.writeInt(info.partNumber);
        output.writeInt(info.year);
        output.writeInt(info.ageRating);
        output.writeInt(info.duration);
        // The packer's own calls throw checked IOException, so a failure is rethrown as
        // UncheckedIOException.
        try {
            output.packer.packDouble(info.rating);
            output.packer.packLong(info.startTime);
            output.packer.packLong(info.stopTime);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        writeList(output, info.genres, sb);
        writeList(output, info.actors, sb);
        writeList(output, info.directors, sb);
        writeList(output, info.writers, sb);
        writeList(output, info.countries, sb);
        writeList(output, info.tags, sb);
    }

    public static EpgRecord read(PackReader reader) {
        EpgRecord info = new EpgRecord();
        String title = reader.readString();
        // A missing title becomes empty, so title is never null after read.
        info.title = title == null ? "" : title;
        // syncAliases runs again after several assignments, so the aliased fields follow the
        // values just read.
        info.syncAliases();
        info.episodeTitle = reader.readString();
        info.syncAliases();
        info.description = reader.readString();
        info.category = reader.readString();
        info.syncAliases();
        info.episodeNumber = reader.readInt();
        info.syncAliases();
        info.seasonNumber = reader.readInt();
        info.syncAliases();
        info.partNumber = reader.readInt();
        info.year = reader.readInt();
        info.ageRating = reader.readInt();
        info.duration = reader.readInt();
        info.rating = reader.readDouble();
        info.startTime = reader.readLong();
        info.syncAliases();
        info.stopTime = reader.readLong();
        info.syncAliases();
        info.genres = readList(reader);
        info.actors = readList(reader);
        info.directors = readList(reader);
        info.writers = readList(reader);
        info.countries = readList(reader);
        info.tags = readList(reader);
        return info;
    }

    private static void writeList(BinaryOutput output, List<String> list, StringBuilder sb) {
        // Null is written as nil so readList returns null, while an empty list writes "" and comes
        // back as an empty list.
        if (list == null) {
            output.writeNil();
            return;
        }
        // The caller's builder is reused, and it is cleared before joining and again after, so one
        // builder can serve every list.
        sb.setLength(0);
        boolean first = true;
        for (String item : list) {
            if (!first) {
                sb.append(SEPARATOR);
            }
            first = false;
            sb.append(item);
        }
        output.writeString(sb.toString());
        sb.setLength(0);
    }

    private static List<String> readList(PackReader reader) {
        String joined = reader.readString();
        if (joined == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        if (joined.isEmpty()) {
            return list;
        }
        int start = 0;
        // For "a\nb", end is 1, so "a" is added and start becomes 2; no separator follows, so "b"
        // is added. A trailing separator gives a last empty item.
        while (true) {
            int end = joined.indexOf(SEPARATOR, start);
            if (end < 0) {
                list.add(joined.substring(start));
                return list;
            }
            list.add(joined.substring(start, end));
            start = end + 1;
        }
    }
}
