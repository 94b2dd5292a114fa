/*
 * Walks an XMLTV stream once with a pull parser, keeping two cursors: the channel element and the
 * programme being read, each cleared at its end tag. Child elements go to the open programme
 * first, otherwise to the open channel. Channels live in a LinkedHashMap by id, created on demand
 * by channelOf, so a programme met before or without its channel element still lands in one entry.
 * Categories collect in one shared list that is reset for each accepted programme and copied onto
 * it at its end tag. Times come from parseTime.
 */
package epg;

import android.util.Xml;

import epg2.EpgRecord;

import java.io.BufferedReader;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.TimeZone;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads an XMLTV document into guide channels: each channel element with its display name and
 * icon, and each programme with start, stop, title, description and categories, under the channel
 * its "channel" attribute names (programmes of channels the document does not declare make a
 * channel of their own).
 */
public final class MultiXmltvParser {
    public final BufferedReader reader;

    public MultiXmltvParser(BufferedReader reader) {
        this.reader = reader;
    }

    public final ArrayList<EpgChannel> parse() throws Exception {
        LinkedHashMap<String, EpgChannel> channels = new LinkedHashMap<>();
        XmlPullParser parser = Xml.newPullParser();
        parser.setInput(reader);
        EpgChannel channel = null;
        EpgRecord programme = null;
        ArrayList<String> categories = new ArrayList<>();
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                String name = parser.getName();
                if (name.equals("channel")) {
                    // A channel element without an id is filed under the empty key, the same key
                    // channelOf uses for any null id.
                    channel = channelOf(channels, parser.getAttributeValue(null, "id"));
                } else if (name.equals("programme")) {
                    long start = parseTime(parser.getAttributeValue(null, "start"));
                    long stop = parseTime(parser.getAttributeValue(null, "stop"));
                    String id = parser.getAttributeValue(null, "channel");
                    // A programme with no readable start or no channel attribute is not recorded.
                    // The programme cursor stays null, so its children are not attached to any
                    // programme.
                    if (start > 0 && id != null) {
                        // A missing or earlier stop is clamped to the start. For example, start
                        // 1000 with stop 0 gives a zero-length record from 1000 to 1000.
                        programme = new EpgRecord(start, stop > start ? stop : start, id);
                        channelOf(channels, id).programs.add(programme);
                        categories.clear();
                    }
                } else if (programme != null) {
                    switch (name) {
                        case "title": programme.title = parser.nextText().trim(); break;
                        case "desc": programme.description = parser.nextText().trim(); break;
                        case "category": categories.add(parser.nextText().trim()); break;
                        default: break;
                    }
                    // Runs after every child element met while a programme is open, including ones
                    // the switch ignores.
                    programme.syncAliases();
                } else if (channel != null) {
                    // Only the first display-name is kept; later ones for the same channel are
                    // ignored.
                    if (name.equals("display-name") && channel.info.name == null) {
                        channel.info.name = parser.nextText().trim();
                    } else if (name.equals("icon")) {
                        channel.info.icon = parser.getAttributeValue(null, "src");
                    }
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (parser.getName().equals("channel")) {
                    channel = null;
                } else if (parser.getName().equals("programme")) {
                    if (programme != null && !categories.isEmpty()) {
                        // The categories are copied, so clearing the shared list for the next
                        // programme cannot change these genres. A programme with no category
                        // leaves genres as the record had it.
                        programme.genres = new ArrayList<>(categories);
                    }
                    programme = null;
                }
            }
        }
        return new ArrayList<>(channels.values());
    }

    private static EpgChannel channelOf(LinkedHashMap<String, EpgChannel> channels, String id) {
        String key = id == null ? "" : id;
        EpgChannel channel = channels.get(key);
        if (channel == null) {
            channel = new EpgChannel(key, null);
            channels.put(key, channel);
        }
        return channel;
    }

    /** XMLTV time "yyyyMMddHHmmss +zzzz" (zone optional, UTC then) in epoch ms; 0 when unreadable. */
    public static long parseTime(String value) {
        if (value == null || value.length() < 14) {
            return 0L;
        }
        String text = value.trim();
        // A zone counts only as a sign and four digits after the 14-digit stamp. Anything else
        // there is dropped, and the time is read as UTC.
        boolean zoned = text.length() > 14 && text.substring(14).trim().matches("[+-]\\d{4}");
        SimpleDateFormat format = new SimpleDateFormat(zoned ? "yyyyMMddHHmmss Z" : "yyyyMMddHHmmss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        // The zone is re-joined with exactly one space to fit the "Z" pattern. For example, a
        // stamp directly followed by "+0100" becomes the stamp, a space and "+0100", which reads
        // one hour earlier in UTC.
        String input = zoned ? text.substring(0, 14) + " " + text.substring(14).trim() : text.substring(0, 14);
        // With a ParsePosition, parse returns null instead of throwing on bad text, and that null
        // becomes 0.
        Date date = format.parse(input, new ParsePosition(0));
        return date == null ? 0L : date.getTime();
    }
}
