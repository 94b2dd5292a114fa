package epg;

import java.util.Locale;

/**
 * Formats of guide sources: 1 XMLTV, 2 the provider's own JSON guide (channels with their
 * programme lists), 3 a web page of guide links, 4 a JSON guide addressed per channel. 0 unknown.
 */
public final class EpgFormat {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        /** The format of a source from its address and first characters. */
        public int detect(String url, String sample) {
            String head = sample == null ? "" : sample.replace("\u0000", "").trim();
            String path = url == null ? "" : url.toLowerCase(Locale.ROOT);
            int query = path.indexOf('?');
            if (query >= 0) {
                path = path.substring(0, query);
            }
            if (head.startsWith("<?xml") || head.startsWith("<tv") || head.startsWith("<!DOCTYPE tv")
                    || path.endsWith(".xml") || path.endsWith(".xmltv")) {
                return 1;
            }
            if (head.startsWith("{") && head.contains("\"channels\"")) {
                return 2;
            }
            if (head.startsWith("<") && head.toLowerCase(Locale.ROOT).contains("<html")) {
                return 3;
            }
            if (head.startsWith("{") || head.startsWith("[") || path.endsWith(".json")) {
                return 4;
            }
            return 0;
        }
    }
}
