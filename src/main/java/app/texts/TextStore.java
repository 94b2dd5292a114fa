package app.texts;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import app.channel.actions.LocaleHelper;

/**
 * The texts of one XMLTV programme by language ("lang" attribute): title, sub-title and
 * description. values() gives the app's language first, then the others in the order read.
 */
public final class TextStore {
    public final LinkedHashMap<String, Entry> entries = new LinkedHashMap<>();
    /** values() as last built; cleared with entries for each programme. */
    public final ArrayList<Entry> cachedValues = new ArrayList<>();

    /** The element's "lang" attribute, or "" when it has none. */
    public static String readLang(XmlPullParser parser) {
        String lang = parser.getAttributeValue(null, "lang");
        return lang == null ? "" : lang;
    }

    public final List<Entry> values() {
        if (cachedValues.size() != entries.size()) {
            cachedValues.clear();
            String preferred = LocaleHelper.getLanguage2(null);
            Entry first = entries.get(preferred);
            if (first != null) {
                cachedValues.add(first);
            }
            for (Entry entry : entries.values()) {
                if (entry != first) {
                    cachedValues.add(entry);
                }
            }
        }
        return cachedValues;
    }

    /** The texts in one language; a missing title is "". */
    public static final class Entry {
        public String title = "";
        public String subTitle;
        public String desc;

        /** mask is the Kotlin default-argument mask: every field starts at its default. */
        public Entry(int mask) {
        }
    }
}
