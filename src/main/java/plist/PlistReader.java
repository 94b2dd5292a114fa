package plist;

import java.io.IOException;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Reads the top-level dict of a property list (plist XML) into a map of key to text value:
 * string, integer, real and date values as written, true and false as "true" and "false".
 * Nested dicts and arrays are skipped.
 */
public final class PlistReader {

    private PlistReader() {
    }

    public static void read(XmlPullParser parser, Map<String, String> into) throws XmlPullParserException, IOException {
        int depth = 0;
        int dictDepth = -1;
        String key = null;
        for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
            if (event == XmlPullParser.START_TAG) {
                depth++;
                String tag = parser.getName();
                if (dictDepth < 0) {
                    if ("dict".equals(tag)) {
                        dictDepth = depth;
                    }
                    continue;
                }
                if (depth != dictDepth + 1) {
                    continue;
                }
                if ("key".equals(tag)) {
                    key = parser.nextText();
                    depth--;
                } else if ("true".equals(tag) || "false".equals(tag)) {
                    if (key != null) {
                        into.put(key, tag);
                    }
                    key = null;
                } else if ("string".equals(tag) || "integer".equals(tag) || "real".equals(tag) || "date".equals(tag)) {
                    String value = parser.nextText();
                    depth--;
                    if (key != null) {
                        into.put(key, value);
                    }
                    key = null;
                } else {
                    key = null;
                }
            } else if (event == XmlPullParser.END_TAG) {
                if (depth == dictDepth) {
                    return;
                }
                depth--;
            }
        }
    }
}
