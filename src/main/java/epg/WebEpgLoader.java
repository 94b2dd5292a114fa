package epg;

import app.http.WebFetcher;

import java.io.BufferedReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Loads a guide published as a web page (format 3): the page's links to XMLTV files are read in
 * turn and their channels joined, a later file adding the channels the earlier ones lack.
 */
public final class WebEpgLoader {
    private static final Pattern LINK = Pattern.compile("href\\s*=\\s*[\"']([^\"']+)[\"']", Pattern.CASE_INSENSITIVE);
    public String base;

    /** Takes the page address the links are resolved against. */
    public final void prepare(String url) {
        this.base = url;
    }

    public final ArrayList<EpgChannel> load(String url, Object headers, Object listener) throws Exception {
        BufferedReader page = WebFetcher.openReader(url, null, null, 14);
        ArrayList<EpgChannel> out = new ArrayList<>();
        if (page == null) {
            return out;
        }
        StringBuilder html = new StringBuilder();
        try (BufferedReader in = page) {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                html.append(line).append('\n');
            }
        }
        LinkedHashSet<String> links = new LinkedHashSet<>();
        Matcher matcher = LINK.matcher(html);
        while (matcher.find()) {
            String link = matcher.group(1);
            String path = link.toLowerCase(Locale.ROOT);
            if (path.endsWith(".xml") || path.endsWith(".xmltv")) {
                links.add(new URL(new URL(base != null ? base : url), link).toString());
            }
        }
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (String link : links) {
            BufferedReader reader = WebFetcher.openReader(link, null, null, 14);
            if (reader == null) {
                continue;
            }
            try (BufferedReader in = reader) {
                for (EpgChannel channel : new MultiXmltvParser(in).parse()) {
                    channel.url = link;
                    if (ids.add(channel.info.id)) {
                        out.add(channel);
                    }
                }
            }
        }
        return out;
    }
}
