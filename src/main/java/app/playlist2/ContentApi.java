/*
 * Builds Xtream-style API requests from an account's base URI, username and password, then hands
 * them to WebFetcher along with a TaskAction that fills a result object later. fetchList picks one
 * of three lazily built action names and returns the list that the callback will fill. loadVodInfo
 * does the same for one video's details, adding its vod_id. The nested classes are plain holders
 * for parsed JSON, and parseStringList reads a field that may hold either a single string or an
 * array of strings.
 */
package app.playlist2;

import android.net.Uri;
import android.util.JsonReader;
import android.util.JsonToken;

import app.channel.actions.Endpoints;
import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.util.JsonHelper;
import app.util.UrlBuilder;
import app.http.WebFetcher;
import app.epg.MediaTree;
import app.tasks.TaskAction;
import app.upnp.StringUtils;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import kotlin.Lazy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Queue;

public final class ContentApi {

    /**
     * Supplies the base URI and credentials for both requests, and the channel entry whose name
     * prefixes error messages.
     */
    public final XtreamVodProvider account;

    /**
     * Each set bit in defaults overrides an argument: 1 clears appVersion, 2 clears vodCategory, 4
     * clears rootSetting and 8 drops progress. With defaults 3 and rootSetting true, only the root
     * setting action is requested.
     */
    public static List fetchList(ContentApi contentApi, boolean appVersion, boolean vodCategory, boolean rootSetting, MediaTree.LoadProgress progress, int defaults) {
        if ((defaults & 1) != 0) appVersion = false;
        if ((defaults & 2) != 0) vodCategory = false;
        if ((defaults & 4) != 0) rootSetting = false;
        if ((defaults & 8) != 0) progress = null;
        XtreamVodProvider account = contentApi.account;
        List list = new ArrayList();
        List emptyList = EmptyList.INSTANCE;
        String action = null;
        // The first true flag wins. With all three false, no request is made and the shared empty
        // list is returned.
        if (appVersion) {
            Lazy lazy = Endpoints.appVersionCode;
            action = (String) lazy.getValue();
        } else if (vodCategory) {
            Lazy lazy = Endpoints.vodCategoryPath;
            action = (String) lazy.getValue();
        } else if (rootSetting) {
            Lazy lazy = Endpoints.rootSetting;
            action = (String) lazy.getValue();
        } else {
            return emptyList;
        }
        try {
            Uri rootUri = account.getBaseUri();

            // Without a base URI there is nowhere to send the request, so the empty list is
            // returned instead of the fresh one.
            if (rootUri == null) return emptyList;

            // The path segment and the action come from lazily computed Endpoints values, while
            // the credentials travel as query parameters.
            Uri.Builder builder = rootUri.buildUpon().appendPath((String) Endpoints.dateFormatter.getValue());
            builder.appendQueryParameter("username", account.getUsername()).appendQueryParameter("password", account.getPassword())
                    .appendQueryParameter("action", action);
            // the list is filled by the callback once the response arrives
            WebFetcher.fetch(builder.toString(), null, false, null, null, null, new TaskAction(list, 9, action), 62);

            return list;
        } catch (Exception e) {
            // A failure is added to the progress message queue when one is given, as channel name,
            // action and exception message, and is logged either way.
            if (progress != null) {
                Queue<String> messages = progress.messages;

                if (messages != null) {
                    PlaylistStore.Entry entry = account.channel;

                    messages.add(entry.name + ": " + action + ": error " + e.getMessage());
                }
            }
            AppGlobals.logError(e, null);
            // The caller still gets the same list object, here possibly empty.
            return list;
        }
    }

    /** fetchList under the name the providers call. */
    public static List loadCategories(ContentApi contentApi, boolean appVersion, boolean vodCategory, boolean rootSetting, MediaTree.LoadProgress progress, int defaults) {
        return fetchList(contentApi, appVersion, vodCategory, rootSetting, progress, defaults);
    }

    /** The result of an account check, as the M3U check builds it; the Xtream login reads it as a ToggleState. */
    public static final class CheckResult extends ToggleState {
        public CheckResult(boolean enabled, boolean visible, Integer position, int defaults) {
            super(enabled, visible, position, defaults);
        }
    }

    public static class ToggleState {
        public final boolean enabled;
        public final boolean visible;
        public final Integer position;

        public ToggleState() {
            // 15 sets bits 1, 2 and 4, so the default state is disabled, hidden and without a
            // position.
            this(false, false, null, 15);
        }

        /**
         * Each set bit in defaults replaces the matching argument: 1 forces enabled false, 2
         * forces visible false and 4 forces position null. For example, defaults 4 with (true,
         * true, 3) gives enabled and visible with no position.
         */
        public ToggleState(boolean enabled, boolean visible, Integer position, int defaults) {
            enabled = (defaults & 1) != 0 ? false : enabled;
            visible = (defaults & 2) != 0 ? false : visible;
            position = (defaults & 4) != 0 ? null : position;
            this.enabled = enabled;
            this.visible = visible;
            this.position = position;
        }
    }

    /**
     * Returns null when the account has no base URI or the URL cannot be built. Otherwise it
     * returns a VodDetails object that the fetch callback fills.
     */
    public final VodDetails loadVodInfo(String id) {
        XtreamVodProvider account = this.account;
        UrlBuilder urlBuilder;

        try {
            Uri baseUri = account.getBaseUri();

            if (baseUri == null) return null;

            String s = baseUri.toString();

            if (s == null) return null;

            urlBuilder = UrlBuilder.UrlBuilderFactory.create(s, null, 6, false);
        } catch (IllegalStateException e) {
            return null;
        } catch (Exception e) {
            AppGlobals.logError(e, null);
            return null;
        }

        Uri.Builder builder = urlBuilder.builder;

        try {
            builder.appendPath((String) Endpoints.dateFormatter.getValue());

            // addParam takes the value first and the parameter name second.
            urlBuilder.addParam(account.getUsername(), "username");
            urlBuilder.addParam(account.getPassword(), "password");
            // The action here comes from Endpoints.hostSetting, not from the three list actions
            // that fetchList chooses between.
            urlBuilder.addParam(Endpoints.hostSetting.getValue(), "action");
            // The id is sent exactly as given.
            urlBuilder.addParam(id, "vod_id");
            String url = builder.toString();
            // filled in by the callback once the response arrives
            VodDetails info = new VodDetails();
            WebFetcher.fetch(url, null, false, null, null, null, new TaskAction(info, 7, this), 62);
            return info;
        } catch (IllegalStateException e) {
            return null;
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
        // Reached only after a logged failure while building or sending the request.
        return null;
    }

    public ContentApi(XtreamVodProvider account) {
        this.account = account;
    }

    public static class NamedValue {
        public String name;
        public String value;
        /** The category id that streams refer to. */
        public String id;

        public NamedValue() {
        }
    }

    public static class RequestOptions {
        public String title;
        public List<String> tags;
        public String message;
        public String url;
        public String sortKey;
        public boolean hidden;
        public String label;
        public String iconUrl;
        public String category;
        public String language;
        public boolean enabled;
        public int pageSize;
        /** The account part of player_api.php's answer (user_info and server_info). */
        public boolean authorized;
        public String status;
        public String expDate;
        public boolean trial;
        public int maxConnections;
        public List<String> formats = EmptyList.INSTANCE;
        public String host;
        public String protocol;
        public String port;
        public String httpsPort;
        public String timezone;

        public RequestOptions() {
            // A freshly built instance has a page size of 1 and an empty tag list instead of null.
            this.pageSize = 1;
            this.tags = EmptyList.INSTANCE;
        }
    }

    public static class VodInfo {
        public Integer runtime;
        public String label;
        public String iconUrl;
        public String plot;
        public String language;
        public String studio;
        public List<String> genres;
        public String imdbId;
        public String trailer;
        public String country;
        public String director;
        public String title;
        public int year;
        public Double rating;
        /** The fields of one get_series entry. */
        public String categoryId;
        public int seriesId;
        public String name;
        public String cover;
        public String cast;
        public String genre;
        public String releaseDate;
        public List<String> backdrops;
        public String lastModified;
    }

    public static final class VodDetails {
        public String summary;
        public String director;
        public String writer;
        public String poster;
        public String backdrop;
        public String country;
        public String language;
        public List<String> cast;
        public String trailer;
        public Integer duration;
        /** The fields of get_vod_info's "info" object. */
        public String actors;
        public String plot;
        public String releaseDate;
        public String genre;
        public List<String> backdrops;
        public String directSource;
    }

    public static final class StreamInfo {
        public String server;
        public String token;
        public String title;
        public String videoCodec;
        public String url;
        public String language;
        public Integer bitDepth;
        public String codec;
        public boolean hasAudio;
        public Double frameRate;
        public String audioCodec;
        public String profile;
        public String container;
        /**
         * Both extension fields start as mp4 when an instance is created.
         */
        public String extension = "mp4";
        public int height;
        public int width;
        /** The fields of one get_vod_streams entry; raw or rawCode names an entry that could not be read. */
        public String categoryId;
        public String name;
        public int streamId;
        public boolean adult;
        public String streamIcon;
        public String plot;
        public String cast;
        public String director;
        public String genre;
        public int added;
        public Integer year;
        public String releaseDate;
        public String trailer;
        public Double rating;
        public String directSource;
        public String containerExtension = "mp4";
        public Object raw;
        public int rawCode;
    }

    /**
     * Reads one JSON value as a list of normalized strings. A string gives a one-element list, an
     * array gives one entry per element, and any other value is skipped.
     */
    public static List parseStringList(JsonReader reader) throws IOException {
        Collection values;
        JsonToken peek = reader.peek();

        if (peek == JsonToken.STRING) {
            values = Collections.singletonList(StringUtils.normalize(reader.nextString()));
        } else if (peek == JsonToken.BEGIN_ARRAY) {
            Lazy parser = JsonHelper.lazyInstance;
            ArrayList list = new ArrayList();
            reader.beginArray();
            while (reader.hasNext()) {
                String value = null;
                if (reader.peek() == JsonToken.STRING) {
                    value = StringUtils.normalize(reader.nextString());
                } else {
                    reader.skipValue();
                }
                list.add(value);
            }
            reader.endArray();
            values = list;
        } else {
            reader.skipValue();
            values = EmptyList.INSTANCE;
        }

        // An empty array or a value that is neither string nor array leaves this empty. An array
        // of numbers does not, because it gives a list of nulls.
        List items = CollectionsKt.toList(values);
        // null when nothing usable was read
        if (items.isEmpty()) return null;

        return items;
    }

    /** A category of get_*_categories (category_id, category_name) as SettingsTask kind 7 reads it. */
    public static final class Category extends NamedValue {
    }

    /** One get_series entry as SettingsTask kind 8 reads it; XtreamVodProvider reads it as VodInfo. */
    public static final class Item extends VodInfo {
    }
}
