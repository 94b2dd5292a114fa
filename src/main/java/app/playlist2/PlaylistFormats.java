package app.playlist2;

import android.util.Xml;

import app.channels.sync.ReaderCallbacks;
import app.core.AppGlobals;
import app.extras.M3uTags;

import java.io.BufferedReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import kotlin.jvm.functions.Function2;

import org.xmlpull.v1.XmlPullParser;

/** What the playlist readers share: stream URL prefixes, video file extensions, and XSPF. */
public final class PlaylistFormats {
    /** A line or field that starts with one of these is a stream URL. */
    public static final List<String> streamPrefixes = Collections.unmodifiableList(Arrays.asList(
            "http://", "https://", "rtmp://", "rtmps://", "rtsp://", "rtp://", "udp://", "mms://",
            "mmsh://", "srt://", "acestream://", "file://", "content://"));

    /** Extensions of video files: an entry whose URL ends in one is a movie, not a channel. */
    public static final Set<String> videoExtensions = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "mp4", "mkv", "avi", "mov", "m4v", "wmv", "flv", "webm", "mpg", "mpeg", "3gp", "vob", "divx")));

    private PlaylistFormats() {
    }

    /**
     * Reads an XSPF playlist. Each track with a location goes to onEntries: title as the name,
     * image as the logo, album as the group, identifier as the id.
     */
    public static void parseXspf(BufferedReader reader, ReaderCallbacks callbacks) {
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(reader);
            EnumMap<M3uTags.M3uTag, String> tags = new EnumMap<>(M3uTags.M3uTag.class);
            String location = null;
            boolean inTrack = false;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName().toLowerCase(Locale.ROOT);
                    if (name.equals("track")) {
                        inTrack = true;
                        tags.clear();
                        location = null;
                    } else if (inTrack) {
                        M3uTags.M3uTag tag = null;
                        switch (name) {
                            case "location": location = parser.nextText().trim(); break;
                            case "title": tag = M3uTags.M3uTag.TITLE; break;
                            case "image": tag = M3uTags.M3uTag.LOGO; break;
                            case "album": tag = M3uTags.M3uTag.GROUP; break;
                            case "identifier": tag = M3uTags.M3uTag.ID; break;
                            default: break;
                        }
                        if (tag != null) {
                            String text = parser.nextText().trim();
                            if (!text.isEmpty()) {
                                tags.put(tag, text);
                            }
                        }
                    }
                } else if (event == XmlPullParser.END_TAG && parser.getName().equalsIgnoreCase("track")) {
                    inTrack = false;
                    Function2 onEntry = callbacks.onEntries;
                    if (location != null && !location.isEmpty() && onEntry != null) {
                        onEntry.invoke(tags, location);
                    }
                }
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
