/*
 * Streams a provider guide with a lenient JsonReader in three nested steps. parse walks the root
 * object and hands each element of "channels" to readChannel. readChannel collects id, name, icon
 * and a "programs" array, reading each programme with readProgram. JsonEpgLoader also uses
 * readProgram, passing a one-slot array for the channel id; here null is passed, so that member is
 * skipped. Each reader consumes exactly one object and leaves the JsonReader just after it, which
 * lets every caller loop on hasNext.
 */
package epg;

import android.util.JsonReader;
import android.util.JsonToken;

import epg2.EpgRecord;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;

/**
 * Reads a provider's own JSON guide (format 2):
 * {"channels":[{"id":..,"name":..,"icon":..,"programs":[{"start":s,"stop":s,"title":..,"desc":..}]}]},
 * times in seconds since the epoch. Unknown fields are skipped.
 */
public final class ProviderEpgParser {
    public final Object provider;
    public final Object listener;

    public ProviderEpgParser(Object provider, Object listener) {
        this.provider = provider;
        this.listener = listener;
    }

    /** url names the source on each channel; null leaves it unset. */
    public final ArrayList<EpgChannel> parse(String url, Reader input) throws IOException {
        ArrayList<EpgChannel> out = new ArrayList<>();
        JsonReader json = new JsonReader(input);
        json.setLenient(true);
        // The root must be an object; any other root makes beginObject throw.
        json.beginObject();
        while (json.hasNext()) {
            if (json.nextName().equals("channels") && json.peek() == JsonToken.BEGIN_ARRAY) {
                json.beginArray();
                while (json.hasNext()) {
                    out.add(readChannel(json, url));
                }
                json.endArray();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        return out;
    }

    static EpgChannel readChannel(JsonReader json, String url) throws IOException {
        String id = null;
        String name = null;
        String icon = null;
        ArrayList<EpgRecord> programs = new ArrayList<>();
        json.beginObject();
        while (json.hasNext()) {
            String field = json.nextName();
            // A JSON null in any member is skipped and leaves the field unset; nextString would
            // otherwise throw on it.
            if (json.peek() == JsonToken.NULL) {
                json.skipValue();
            } else if (field.equals("id")) {
                id = json.nextString();
            } else if (field.equals("name")) {
                name = json.nextString();
            } else if (field.equals("icon")) {
                icon = json.nextString();
            } else if (field.equals("programs") && json.peek() == JsonToken.BEGIN_ARRAY) {
                json.beginArray();
                while (json.hasNext()) {
                    programs.add(readProgram(json, null));
                }
                json.endArray();
            } else {
                json.skipValue();
            }
        }
        json.endObject();
        // Without an id the name becomes the id, and with neither the id is the text "null" from
        // String.valueOf.
        EpgChannel channel = new EpgChannel(id != null ? id : String.valueOf(name), url);
        channel.info.name = name;
        channel.info.icon = icon;
        for (EpgRecord program : programs) {
            // Programmes are read in full first, then those without a positive start are left out.
            if (program.startTime > 0) {
                channel.programs.add(program);
            }
        }
        return channel;
    }

    /** One programme object; channelId is kept on the record when given. */
    static EpgRecord readProgram(JsonReader json, String[] channelId) throws IOException {
        EpgRecord record = new EpgRecord();
        json.beginObject();
        while (json.hasNext()) {
            String field = json.nextName();
            if (json.peek() == JsonToken.NULL) {
                json.skipValue();
                continue;
            }
            switch (field) {
                // Seconds become milliseconds, so a start of 90 is stored as 90000.
                case "start": record.startTime = json.nextLong() * 1000L; break;
                case "stop": record.stopTime = json.nextLong() * 1000L; break;
                case "title": record.title = json.nextString(); break;
                case "desc": record.description = json.nextString(); break;
                // The channel id is taken only when the caller supplied a slot for it; otherwise
                // the value is skipped.
                case "channel":
                    if (channelId != null) {
                        channelId[0] = json.nextString();
                    } else {
                        json.skipValue();
                    }
                    break;
                default: json.skipValue(); break;
            }
        }
        json.endObject();
        record.syncAliases();
        // A stop before the start is clamped to it, so start 100 and stop 50 end as 100000 to
        // 100000 ms. syncAliases runs again because stopTime changed after the first call.
        if (record.stopTime < record.startTime) {
            record.stopTime = record.startTime;
            record.syncAliases();
        }
        return record;
    }
}
