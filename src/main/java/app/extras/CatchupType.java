package app.extras;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * How an archive (catchup) address is made from a live one, as playlists name it in "catchup" or
 * "catchup-type". apply rewrites the live address; placeholders it adds ({utc}, {duration}, ...)
 * are filled by UrlTemplate afterwards.
 */
public enum CatchupType {
    /** The catchup source is the whole address. */
    Default("default"),
    /** The catchup source is added to the live address (done by the caller). */
    Append("append"),
    /** utc and lutc query parameters. */
    Shift("shift", "timeshift", "archive"),
    /** Flussonic paths: .../index-{utc}-{duration}.m3u8 or .../timeshift_abs-{utc}.ts. */
    Flussonic("flussonic", "fs", "flussonic-hls", "flussonic-ts"),
    /** Xtream Codes paths: /timeshift/user/pass/{duration}/{Y}-{m}-{d}:{H}-{M}/id.ts. */
    Xtream("xc", "xtream");

    public static final Companion Companion = new Companion();
    public static final Registry registry = new Registry();
    /** Every type, in declaration order. */
    public static final Lazy<CatchupType[]> all = LazyKt.lazy(CatchupType::values);

    /** The names a playlist may use; the first is the one the app writes. */
    public final List<String> names;
    public final List<String> codes;

    CatchupType(String... names) {
        this.names = Collections.unmodifiableList(Arrays.asList(names));
        this.codes = this.names;
    }

    /** What apply needs besides the address: the catchup source, its owner, the start (s). */
    public static final class Params {
        public final String source;
        public final Object provider;
        public final int start;

        public Params(String source, Object provider, int start) {
            this.source = source;
            this.provider = provider;
            this.start = start;
        }
    }

    public final String apply(String url, Params params) {
        switch (this) {
            case Default:
                return params.source != null ? params.source : url;
            case Append:
                return url + (params.source != null ? params.source : "");
            case Shift:
                return url + (url.contains("?") ? "&" : "?") + "utc={utc}&lutc={lutc}";
            case Flussonic: {
                int query = url.indexOf('?');
                String path = query < 0 ? url : url.substring(0, query);
                String tail = query < 0 ? "" : url.substring(query);
                int slash = path.lastIndexOf('/');
                String dir = path.substring(0, slash + 1);
                String file = path.substring(slash + 1);
                if (file.endsWith(".m3u8")) {
                    String prefix = file.startsWith("video") ? "video" : "index";
                    return dir + prefix + "-{utc}-{duration}.m3u8" + tail;
                }
                return (file.isEmpty() || file.equals("mpegts") || file.endsWith(".ts") ? dir : path + "/") + "timeshift_abs-{utc}.ts" + tail;
            }
            case Xtream: {
                // http://host/[live/]user/pass/id.ext -> http://host/timeshift/user/pass/{duration}/...
                String[] parts = url.split("/");
                if (parts.length < 6) {
                    return url;
                }
                int n = parts.length;
                String id = parts[n - 1];
                String pass = parts[n - 2];
                String user = parts[n - 3];
                String dot = id.contains(".") ? id.substring(id.lastIndexOf('.')) : ".ts";
                String bare = id.contains(".") ? id.substring(0, id.lastIndexOf('.')) : id;
                StringBuilder host = new StringBuilder(parts[0]).append("//").append(parts[2]);
                return host + "/timeshift/" + user + "/" + pass + "/{duration:60}/{Y}-{m}-{d}:{H}-{M}/" + bare + (dot.equals(".m3u8") ? ".ts" : dot);
            }
            default:
                return url;
        }
    }

    public static final class Companion {
        /** The type a name stands for (case ignored), or null. */
        public CatchupType parse(String name) {
            if (name == null) {
                return null;
            }
            String key = name.trim().toLowerCase(Locale.ROOT);
            for (CatchupType type : values()) {
                if (type.names.contains(key)) {
                    return type;
                }
            }
            return null;
        }
    }

    public static final class Registry {
        public static CatchupType parse(String name) {
            return Companion.parse(name);
        }
    }
}
