/*
 * Walks an XML document with a pull parser, collecting category id-to-title pairs and reporting
 * each channel whose stream URL contains one of the patterns in ArchiveCache.urlPatterns. The
 * outer loop advances one event at a time. A category or channel start tag hands control to an
 * inner loop that reads child elements until the matching end tag, then breaks back so the outer
 * loop's next() moves past that tag. A channel's group is looked up when the channel ends, so only
 * categories that appear earlier in the document can label it. Matching channels go to
 * callbacks.onEntries as a metadata map plus the URL.
 */
package app.extras;

import app.channels.sync.ReaderCallbacks;
import app.playlist2.ArchiveCache;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;



import java.io.IOException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public final class ChannelXmlParser {
    public static void parseChannels(XmlPullParser xmlParser, ReaderCallbacks callbacks)
            throws IOException, XmlPullParserException {
        // The same map is reused for every reported channel: it is cleared and refilled each time,
        // so a consumer that keeps the reference sees it change on the next match.
        Map<Object, String> channelMeta = new LinkedHashMap<>();
        // Maps category id to title and is filled as category elements end; a later category with
        // the same id replaces the earlier title.
        Map<String, String> categoryMap = new LinkedHashMap<>();

        while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
            if (xmlParser.getEventType() == XmlPullParser.START_TAG) {
                String tagName = xmlParser.getName();
                if (Intrinsics.areEqual(tagName, "category")) {
                    String categoryId = null;
                    String categoryName = null;
                    while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        // Event types 2 and 3 are XmlPullParser.START_TAG and END_TAG. The
                        // category start tag itself is seen first here and matches neither child
                        // name.
                        if (xmlParser.getEventType() == 2) {
                            String innerName = xmlParser.getName();
                            if (Intrinsics.areEqual(innerName, "category_id")) {
                                // A value is taken only if the very next event is text; an empty
                                // element yields END_TAG instead and leaves the value null. The
                                // text is kept untrimmed.
                                if (xmlParser.next() == XmlPullParser.TEXT) {
                                    categoryId = xmlParser.getText();
                                }
                            } else if (Intrinsics.areEqual(innerName, "category_title")) {
                                if (xmlParser.next() == XmlPullParser.TEXT) {
                                    categoryName = xmlParser.getText();
                                }
                            }
                        } else if (xmlParser.getEventType() == 3
                                && Intrinsics.areEqual(xmlParser.getName(), "category")) {
                            // A category lacking either its id or its title is dropped, so
                            // channels pointing to it get no group.
                            if (categoryId != null && categoryName != null) {
                                categoryMap.put(categoryId, categoryName);
                            }
                            // Leaves the parser on the category end tag; the outer loop's next()
                            // then steps past it.
                            break;
                        }
                        xmlParser.next();
                    }
                } else if (Intrinsics.areEqual(tagName, "channel")) {
                    String channelTitle = null;
                    String channelUrl = null;
                    String channelCategoryId = null;
                    while (xmlParser.getEventType() != XmlPullParser.END_DOCUMENT) {
                        if (xmlParser.getEventType() == 2) {
                            String innerName = xmlParser.getName();
                            if (innerName != null) {
                                // Dispatches by hash code, with equals confirming the name so an
                                // unrelated tag with a colliding hash is ignored.
                                switch (innerName.hashCode()) {
                                    case -1194425296:
                                        if (innerName.equals("stream_url")) {
                                            if (xmlParser.next() == XmlPullParser.TEXT) {
                                                channelUrl = xmlParser.getText();
                                            }
                                        }
                                        break;
                                    case 110371416:
                                        if (innerName.equals("title")) {
                                            if (xmlParser.next() == XmlPullParser.TEXT) {
                                                channelTitle = xmlParser.getText();
                                            }
                                        }
                                        break;
                                    case 1537780732:
                                        if (innerName.equals("category_id")) {
                                            if (xmlParser.next() == XmlPullParser.TEXT) {
                                                channelCategoryId = xmlParser.getText();
                                            }
                                        }
                                        break;
                                }
                            }
                        } else if (xmlParser.getEventType() == 3
                                && Intrinsics.areEqual(xmlParser.getName(), "channel")) {
                            // Without a title or URL the channel is skipped, and the outer loop
                            // resumes after its end tag.
                            if (channelTitle == null || channelUrl == null) {
                                break;
                            }
                            List<String> patterns = ArchiveCache.urlPatterns;
                            if (patterns instanceof Collection && patterns.isEmpty()) {
                                return;
                            }
                            boolean matched = false;
                            for (String pattern : patterns) {
                                // Case-sensitive substring test; only the first matching pattern
                                // counts, so a channel is reported at most once.
                                if (StringsKt.contains(channelUrl, pattern, false)) {
                                    channelMeta.clear();
                                    channelMeta.put(
                                            M3uTags.M3uTag.NAME,
                                            channelTitle
                                    );
                                    // Example: a category with id 5 and title News read earlier
                                    // gives a channel with category_id 5 the group News; an
                                    // unknown or absent id leaves only the name in the map.
                                    String categoryName = categoryMap.get(channelCategoryId);
                                    if (channelCategoryId != null && categoryName != null) {
                                        channelMeta.put(
                                                M3uTags.M3uTag.GROUP,
                                                categoryMap.get(channelCategoryId)
                                        );
                                    }
                                    // With no consumer set, matching channels pass without effect.
                                    Function2 consumer = callbacks.onEntries;
                                    if (consumer != null) {
                                        consumer.invoke(channelMeta, channelUrl);
                                    }
                                    matched = true;
                                    break;
                                }
                            }
                            // A channel whose URL matches no pattern is skipped, and parsing continues.
                            if (!matched) {
                                break;
                            }
                            break;
                        }
                        xmlParser.next();
                    }
                }
            }
            xmlParser.next();
        }
    }
}
