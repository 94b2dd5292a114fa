/*
 * Walks an XmlPullParser from its current event to the end of the document. For each matching
 * start tag it passes the logo and title attributes, with the url, to the onEntries callback.
 */
package app.extras;

import app.channels.sync.ReaderCallbacks;

import java.io.IOException;
import java.util.LinkedHashMap;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class XmlChannelParser {
    public static final void parseChannels(XmlPullParser xmlPullParser, ReaderCallbacks readerCallbacks) throws IOException, XmlPullParserException {
        // One map is cleared and refilled for each element, so the callback receives the same
        // mutable instance each time.
        LinkedHashMap attributes = new LinkedHashMap();
        // Event type 1 is END_DOCUMENT and 2 is START_TAG.
        while (xmlPullParser.getEventType() != 1) {
            if (xmlPullParser.getEventType() == 2 && Intrinsics.areEqual(xmlPullParser.getName(), "")) {
                String title = xmlPullParser.getAttributeValue(null, "title");
                String iconSrc = xmlPullParser.getAttributeValue(null, "iconsrc");
                String url = xmlPullParser.getAttributeValue(null, "url");
                attributes.clear();
                if (iconSrc != null) {
                    attributes.put(M3uTags.M3uTag.Logo, iconSrc);
                }
                // Elements missing a title or url are skipped, even if a logo was stored.
                if (!(title == null || url == null)) {
                    attributes.put(M3uTags.M3uTag.Title, title);
                    Function2 callback = readerCallbacks.onEntries;
                    if (callback != null) {
                        callback.invoke(attributes, url);
                    }
                }
            }
            xmlPullParser.next();
        }
    }
}
