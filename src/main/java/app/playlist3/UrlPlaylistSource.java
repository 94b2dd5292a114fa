/*
 * Loads channels or VOD entries from a playlist URL, picking a parser by detected format: M3U
 * through PlaylistParser, XML through PlaylistParser3, OTV through PlaylistParser2 with a built
 * URL, and brace-prefixed content through SubPageLoader. The instance's loadItems gathers results
 * under a titled group and returns either that group or its detached children. The shared
 * PlaylistLoader runs the same detection for an existing tree item, taking the URL from its
 * argument or from the item's transient tag. detectType checks the URL's last path segment, then a
 * shared per-host cache, then fetched content, and records each new content-based result in that
 * cache.
 */
package app.playlist3;

import android.content.Context;
import android.net.Uri;

import app.cast.Analytics;
import app.channel.actions.NetworkHelper;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import app.util.UrlBuilder;
import app.epg.MediaTree;
import app.epg.model.ItemKind;
import app.format.FormatUtils;
import app.http.WebFetcher;
import app.media.MiscUtils;
import app.upnp.StringUtils;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;

public final class UrlPlaylistSource extends PlaylistSource {

    /**
     * The loader has no fields, so one shared instance serves every caller.
     */
    public static final PlaylistLoader loader = new PlaylistLoader();
    // detected format per host
    public static final CopyOnWriteArrayList<Pair<String, Integer>> typeCache = new CopyOnWriteArrayList<>();

    public final String title;
    public final int type;
    /**
     * Taken from bit 0x20 of the constructor's mask; when true, loadItems returns the titled group
     * itself rather than its children.
     */
    public final boolean wrapInGroup;
    public final String url;
    public final Integer formatOverride;
    public final String customTitle;

    // defaultsMask marks the arguments that take their default value
    public UrlPlaylistSource(String url, int type, String title, String customTitle, Integer format, int defaultsMask) {

        // Bits 4, 8 and 0x10 replace title, customTitle and format with defaults whatever was
        // passed; e.g. mask 0x0C gives the title "playlist" and no custom title.
        if ((defaultsMask & 4) != 0) title = "playlist";
        if ((defaultsMask & 8) != 0) customTitle = null;
        if ((defaultsMask & 0x10) != 0) format = null;

        this.title = title;
        this.type = type;
        // Normalized once here; detectType normalizes again for the extension test but builds its
        // host key from the string it receives.
        this.url = NetworkHelper.format(NetworkHelper.INSTANCE, url);
        this.formatOverride = format;
        this.customTitle = customTitle;
        // Unlike the bits above, 0x20 carries a flag rather than marking a default.
        this.wrapInGroup = (defaultsMask & 0x20) != 0;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public ArrayList<VodItem> loadItems(MediaTree.LoadProgress progress) {
        final var items = new ArrayList<VodItem>();
        // An exception anywhere below is reported and ends the load; since items is filled only at
        // the end, the result is then normally empty.
        try {
            VodItem group = new VodItem(null, ItemKind.GROUP);
            final var target = group.children;
            final var intent = group.info;
            {
                var title = this.customTitle;
                // Without a custom title, the group title is a string resource followed by a space
                // and the source title.
                if (title == null) {
                    Context app = BaseApplication.appContext;
                    String label = app.getString(2131952662);
                    title = label + " " + this.title;
                }
                intent.title = title;
            }
            final var format = this.formatOverride;

            final var finalSrc = url;

            // Detection may fetch the URL; -1 or any unknown kind reaches default and leaves the
            // group empty.
            int detected = (format != null) ? format : PlaylistLoader.detectType(finalSrc, null);

            switch (detected) {
                case 3: {
                    var parser = new PlaylistParser3();
                    parser.parseQueryParams(finalSrc);
                    List<VodItem> channels = parser.loadChannels(finalSrc, null, progress);
                    for (var ch : channels) {
                        ch.parent = group;
                        target.add(ch);
                    }
                    break;
                }
                case 2: {
                    var builderStep = UrlBuilder.UrlBuilderFactory.build(finalSrc, null, 6, false);
                    var parser2 = new PlaylistParser2(null, progress);
                    List<VodItem> groups = parser2.loadGroups(builderStep, null);
                    for (var g : groups) {
                        g.parent = group;
                        target.add(g);
                    }
                    break;
                }
                case 4: {
                    var sub = new SubPageLoader();
                    var pages = sub.loadPages(finalSrc, null, progress, 0);
                    for (var pg : pages) {
                        pg.parent = group;
                        target.add(pg);
                    }
                    break;
                }
                case 1: {
                    // A null reader means nothing was loaded, so the group stays empty; parsed
                    // children inherit the group's season.
                    BufferedReader reader = WebFetcher.openReader(finalSrc, null, null, 14);
                    if (reader != null) {
                        // The reader is closed on both outcomes, with the failure passed along
                        // when parsing throws.
                        try {
                            var pl = new PlaylistParser(reader);
                            List<VodItem> nested = pl.parse();
                            for (var ch : nested) {
                                ch.season = group.season;
                                ch.parent = group;
                            }
                            target.addAll(nested);
                        } catch (Throwable th) {
                            try {
                                throw th;
                            } finally {
                                MiscUtils.closeSafely(reader, th);
                            }
                        }
                        MiscUtils.closeSafely(reader, null);
                    }
                    break;
                }
                default:
                    break;
            }

            // An empty group yields an empty list even when wrapping; unwrapped children lose
            // their link to the temporary group.
            if (!target.isEmpty()) {
                if (this.wrapInGroup) {
                    items.add(group);
                } else {
                    for (VodItem child : target) {
                        child.parent = null;
                        items.add(child);
                    }
                }
            }
        } catch (Exception ex) {
            Analytics.reportError(ex);
        }
        return items;
    }

    public static final class PlaylistLoader {

        /** loadItems under the name the VOD tree calls. */
        public List<VodItem> loadFor(VodItem item, String url, MediaTree.LoadProgress progress, Integer formatOverride) {
            return loadItems(item, url, progress, formatOverride);
        }

        /**
         * Results are returned rather than left attached. Kinds 3 and 4 return the parser's list,
         * kind 1 parses into item's children, turns item into a group, then moves the children
         * out, and any other kind returns empty. When both url and the item's transient tag are
         * null, the result is an empty list.
         */
        public List<VodItem> loadItems(VodItem item, String url, MediaTree.LoadProgress progress, Integer formatOverride) {
            List<VodItem> result = EmptyList.INSTANCE;

            String target;
            if (url == null) {
                String tag = item.transientTag;
                if (tag == null) {
                    return result;
                }
                target = NetworkHelper.format(NetworkHelper.INSTANCE, tag);
            } else {
                target = url;
            }

            // Detection uses the normalized tag, while the parsers below receive the tag as stored
            // when url was null.
            int kind = (formatOverride != null) ? formatOverride : detectType(target, null);
            if (kind != 1) {
                if (kind == 3) {
                    var parser = new PlaylistParser3();
                    if (url == null) {
                        url = item.transientTag;
                        if (url == null) {
                            return result;
                        }
                    }
                    parser.parseQueryParams(url);
                    result = parser.loadChannels(url, item, progress);
                } else if (kind == 4) {
                    var sub = new SubPageLoader();
                    if (url == null) {
                        url = item.transientTag;
                        if (url == null) {
                            return result;
                        }
                    }
                    result = sub.loadPages(url, item, progress, 0);
                }
                return result;
            }

            if (url == null) {
                url = item.transientTag;
                if (url == null) {
                    return result;
                }
            }

            try {
                BufferedReader reader = WebFetcher.openReader(url, null, null, 14);
                if (reader != null) {
                    try {
                        List<VodItem> nested = new PlaylistParser(reader).parse();
                        item.kind = ItemKind.GROUP;
                        item.type = item.kind;
                        for (var ch : nested) {
                            ch.season = item.season;
                            ch.parent = item;
                        }
                        item.children.addAll(nested);
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            MiscUtils.closeSafely(reader, th);
                        }
                    }
                    MiscUtils.closeSafely(reader, null);
                }
            } catch (Exception ex) {
                // A failure is added to the progress messages and reported, and an empty list is
                // returned.
                progress.messages.add("error (" + ex.getMessage() + ")");
                Analytics.reportError(ex);
                return result;
            }

            // The children are copied out and item is cleared, so the caller owns the list while
            // each child's parent still points at item.
            List<VodItem> copy = CollectionsKt.toMutableList(item.children);
            item.children.clear();
            return copy;
        }

        // 1: m3u, 2: otv, 3: xml, 4: content starting with '{', -1: nothing could be read
        public static int detectType(String url, String content) {
            // The extension test uses the normalized URL's lowercased last path segment, which
            // excludes the query; e.g. a path ending in list.M3U8 with a query string gives 1.
            var normalizedUrl = NetworkHelper.format(NetworkHelper.INSTANCE, url);
            Uri uri = Uri.parse(normalizedUrl);
            String lastSeg = uri.getLastPathSegment();
            String last = lastSeg != null ? lastSeg.toLowerCase(Locale.getDefault()) : "";
            if (StringsKt.endsWith(last, ".otv", false)) return 2;
            if (StringsKt.endsWith(last, "otv.json", false)) return 2;
            if (StringsKt.endsWith(last, ".xml", false)) return 3;
            if (StringsKt.endsWith(last, ".m3u", false)) return 1;
            if (StringsKt.endsWith(last, ".m3u8", false)) return 1;

            // Built from the raw url, so the first cached result for a host applies to every URL
            // on that host that has no known extension (those are decided above).
            String host = StringsKt.substringBefore(StringsKt.substringAfter(url, "://", url), '/', StringsKt.substringAfter(url, "://", url));
            for (var entry : typeCache) {
                if (Objects.equals(entry.getFirst(), host)) {
                    return entry.getSecond();
                }
            }

            // With content supplied no fetch happens; a fetch that yields nothing after trimming
            // returns -1 and caches nothing.
            if (content == null) {
                content = FormatUtils.trimToNull(WebFetcher.fetchString(url, null, null, 1000, 46));
                if (content == null) {
                    return -1;
                }
            }

            // The leading text decides: '[' keeps 2, "<?" gives 3, '{' gives 4 and anything else
            // 1.
            int result = 2;
            if (!StringsKt.startsWith(content, "[", false)) {
                if (StringsKt.startsWith(content, "<?", false)) {
                    result = 3;
                } else if (StringsKt.startsWith(content, "{", false)) {
                    result = 4;
                } else {
                    // the #EXTINF check does not change the result
                    StringsKt.contains(content, "#EXTINF", false);
                    result = 1;
                }
            }

            // Recording the kind lets the next URL on this host without a known extension return
            // it without fetching.
            typeCache.addIfAbsent(new Pair<>(host, result));
            return result;
        }

    }

}
