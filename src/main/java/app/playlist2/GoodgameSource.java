/*
 * Supplies goodgame.ru live streams and clips as a stream source. listItems reads stream pages 1
 * to 4. For each page it tries a JSON API request first and falls back to an ajax POST. Each
 * stream entry becomes a Channel with one EpgRecord and a group keyed by game, and channels are
 * deduplicated by streamer key in first-seen order. listChildren downloads four pages of new clips
 * plus one more clip tab and nests each clip under one VodItem per streamer, sorted with
 * TitleComparator. buildUrl, buildDefaultUrl and absoluteUrl build the site URLs both methods use.
 */
package app.playlist2;

import app.cast.ChannelInfo;
import app.cast.StreamSource;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgressionIterator;
import kotlin.text.StringsKt;
import kotlin.collections.MapsKt;
import app.core.AppGlobals;
import app.epg.ChildModeGuard;
import app.epg.MediaTree;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.ItemKind;
import app.epg2.EpgUtils;
import app.http.WebFetcher;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.upnp.StringUtils;

import android.text.Html;

import epg2.EpgRecord;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import kotlin.ranges.IntRange;

public final class GoodgameSource extends StreamSource {
    /**
     * Returned by getOrder as this source's order value; listItems does not use it for paging,
     * since its page range is fixed.
     */
    public final int pageSize = 10;

    @Override
    public final int getDefaultConnectionLimit() {
        return 9;
    }

    @Override
    public final int getOrder() {
        return pageSize;
    }

    @Override
    public final String getStreamUrl(Channel channel) {
        // listItems stores the built player URL in epgId, so that field is the playable URL here.
        return channel.epgId;
    }

    @Override
    public final String getUserAgent(Channel channel) {
        return "Mozilla/5.0 (Windows NT 10.0; Win64; x64; rv:84.0) Gecko/20100101 Firefox/84.0";
    }

    @Override
    public final boolean hasCredentials() {
        return true;
    }

    /**
     * Stands in for default arguments: bit 2 of mask discards host, so the result is the bare
     * domain plus path, and bit 4 resets path. Callers here pass mask 2 for ajax URLs and mask 4
     * for the player base URL.
     */
    public static String buildDefaultUrl(GoodgameSource source, String host, String path, int mask) {
        if ((mask & 2) != 0) {
            host = null;
        }
        if ((mask & 4) != 0) {
            path = "";
        }
        // Dereferences source so that a null source fails with NullPointerException before any URL
        // is built.
        source.getClass();
        return buildUrl(host, path, true);
    }

    /**
     * A non-null host becomes a subdomain followed by a dot, and path is appended unchanged. For
     * example, host "api2" with path "/v2/streams?page=1" gives api2.goodgame.ru followed by that
     * path, while a null host gives the bare goodgame.ru.
     */
    public static String buildUrl(String host, String path, boolean z) {
        String s;
        String host2 = (host != null) ? host.concat(".") : "";
        if (z) {
            s = "";
        } else {
            s = "";
        }
        return "http" + s + "://" + host2 + "goodgame.ru" + path;
    }

    public static String absoluteUrl(String url) {
        String trimmed2 = StringUtils.trimToNull(url);
        if (trimmed2 != null) {
            if (!StringsKt.startsWith(trimmed2, "//", false)) {
                if (StringsKt.startsWith(trimmed2, "/", false)) {
                    trimmed2 = "http://goodgame.ru".concat(trimmed2);
                }
            } else {
                trimmed2 = "http:".concat(trimmed2);
            }
        }
        return trimmed2;
    }

    @Override
    public final List<Channel> listItems() {
        // Maps a group key to its ChannelGroup so that every channel with the same game, or with
        // no game, shares one group object across all pages.
        HashMap result = new HashMap(10);
        // Maps streamer key to Channel; insertion order is kept for the returned list, and a key
        // already present on an earlier page is ignored.
        LinkedHashMap result3 = new LinkedHashMap(100);
        // Pages 1 through 4 inclusive, each handled independently.
        Iterator it = new IntRange(1, 4).iterator();
        while (((IntProgressionIterator) it).hasNext()) {
            int intValue = ((IntIterator) it).nextInt();
            // A failure on one page is logged by the catch below and the loop moves on to the next
            // page, keeping channels already collected.
            try {
                Settings2.prefsWriter.getClass();
                String adult = "";
                if (Settings2.PrefsWriter.getBoolean(true)) {
                    // The child-mode setting is read from settings only while the cache is null,
                    // then stored and passed to ChildModeGuard.share.
                    Boolean childModeEnabled = ChildModeGuard.childModeCache;
                    if (childModeEnabled == null) {
                        childModeEnabled = Settings2.ChildMode.getBoolean(true);
                        ChildModeGuard.childModeCache = childModeEnabled;
                        ChildModeGuard.share(ChildModeGuard.childModeCache);
                    }
                    if (childModeEnabled) {
                        adult = "";
                    }
                }

                boolean success = false;
                String headValue = StringUtils.trimToNull(
                        WebFetcher.fetchString(
                                buildUrl("api2", "/v2/streams?page=" + intValue + "&adult=" + adult, false)
                                , Collections.singletonMap("Accept", "application/json"), null, null, 60));

                // A response only counts as JSON when its trimmed text starts with "{"; a missing
                // or non-JSON reply triggers the POST fallback.
                if (headValue != null)
                    success = StringsKt.startsWith(headValue, "{", false);

                // fall back to the site's ajax selector when the API gives no JSON
                if (!success)
                    headValue = StringUtils.trimToNull(
                        WebFetcher.postJson(
                                buildDefaultUrl(this, null, "/ajax/streams/selector/", 2),
                                null, null,
                                MapsKt.mapOf(new Pair<>(
                                    "tab", "popular"), new Pair<>(
                                    "page", "" + intValue), new Pair<>(
                                    "onpage", "12")), false, 118));

                // Both requests gave nothing, so this page is skipped.
                if (headValue == null) continue;
                JSONObject jsonObject = new JSONObject(headValue);
                JSONArray streamsList;
                // Two response shapes are accepted: a top-level "streams" array or one nested
                // under "_embedded". Any other shape yields zero entries.
                if (jsonObject.has("streams")) {
                    streamsList = jsonObject.optJSONArray("streams");
                } else if (jsonObject.has("_embedded")) {
                    JSONObject emb = jsonObject.optJSONObject("_embedded");
                    if (emb != null)
                        streamsList = emb.optJSONArray("streams");
                    else
                        streamsList = null;
                } else
                    streamsList = null;

                int size = streamsList != null ? streamsList.length() : 0;
                for (int i = 0; i < size; i++) {
                    JSONObject js = streamsList.getJSONObject(i);
                    JSONObject JsonElement = js.optJSONObject("streamer");
                    String key;
                    // The dedup key comes from "request_key" if present, otherwise from the
                    // streamer's nickname.
                    if (js.has("request_key"))
                        key = js.optString("request_key");
                    else if (JsonElement != null) {
                        key = StringUtils.trimToNull(JsonElement.optString("nickname"));
                        if (key == null)
                            key = StringUtils.trimToNull(JsonElement.optString(""));
                    } else
                        key = null;
                    String trimToNull = StringUtils.trimToNull(key);
                    // A stream without a usable key ends processing of the rest of this page, not
                    // just this entry.
                    if (trimToNull == null) {
                        break;
                    }
                    if (!result3.containsKey(trimToNull)) {
                        Channel channel = new Channel();
                        String name;
                        // The display name prefers "key", then "title", and falls back to the
                        // streamer key when that field is absent.
                        if (js.has("key"))
                            name = js.optString("key", trimToNull);
                        else
                            name = js.optString("title", trimToNull);

                        channel.setSearchKey("goodgame-" + trimToNull, name);
                        channel.displayName = name;
                        channel.syncAliases();
                        channel.putAttribute("ref", StringUtils.trimToNull(js.optString("url")));
                        JsonElement = js.optJSONObject("channel");
                        // There are three layouts: a "channel" object is present; otherwise a
                        // "preview" field is present; otherwise only the player URL can be built
                        // from the key.
                        if (JsonElement != null) {
                            String trimToNull2 = StringUtils.trimToNull(JsonElement.optString("thumb"));
                            String optString2 = JsonElement.optString("img");
                            // The "img" value is stored in streamUrl only when it is a non-blank
                            // absolute http(s) URL containing "://".
                            if (optString2 != null && (!StringsKt.isBlank(optString2) && StringsKt.contains(optString2, "://", false) && StringsKt.startsWith(optString2, "http", false))) {
                                String trimToNull3 = StringUtils.trimToNull(optString2);
                                if (trimToNull3 != null) {
                                    channel.streamUrl = trimToNull3;
                                    channel.syncAliases();
                                }
                            }

                            optString2 = JsonElement.optString("title", name);
                            String trimToNull4 = StringUtils.trimToNull(js.optString("broadcast_started"));
                            // A missing start time or "0" is replaced by the current time in
                            // seconds, including AppGlobals.timeOffset.
                            if (Intrinsics.areEqual(trimToNull4, "0")) {
                                trimToNull4 = null;
                            }
                            if (trimToNull4 == null) {
                                Lazy lazy = AppGlobals.mainHandler;
                                trimToNull4 = String.valueOf((int) (((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000)));
                            }
                            // Seconds are converted to milliseconds, for example "1700000000"
                            // becomes 1700000000000. Non-numeric text throws
                            // NumberFormatException, which abandons the rest of the page.
                            long parseInt2 = ((long) Integer.parseInt(trimToNull4)) * 1000;
                            trimToNull4 = StringUtils.trimToNull(JsonElement.optString("description"));
                            if (trimToNull4 != null) {
                                // The HTML description is reduced to plain text and dropped if it
                                // becomes blank.
                                trimToNull4 = StringUtils.trimToNull(Html.fromHtml(trimToNull4).toString());
                            }

                            Lazy lazy2 = AppGlobals.mainHandler;
                            long randomOffset = StringUtils.randomOffset(8);
                            // The record runs from the broadcast start to the current corrected
                            // time plus StringUtils.randomOffset(8), and it is keyed by the
                            // streamer key.
                            EpgRecord epgRecord = new EpgRecord(parseInt2, (System.currentTimeMillis() + AppGlobals.timeOffset) + randomOffset, trimToNull);
                            epgRecord.description = trimToNull4;
                            epgRecord.title = optString2;
                            epgRecord.syncAliases();
                            // A protocol-relative thumbnail gets an "http:" prefix so the category
                            // holds a usable URL.
                            if (trimToNull2 != null && StringsKt.startsWith(trimToNull2, "//", false)) {
                                trimToNull2 = "http:" + trimToNull2;
                            }

                            epgRecord.category = trimToNull2;
                            JSONArray optJSONArray = JsonElement.optJSONArray("games");
                            ArrayList framework = null;
                            // Game titles are collected in array order, and entries that are not
                            // objects are skipped; genres stay null when there are no games.
                            if (optJSONArray != null && optJSONArray.length() > 0) {
                                framework = new ArrayList();
                                int gamesCount = optJSONArray.length();
                                int i3 = 0;
                                while (i3 < gamesCount) {
                                    String str5;
                                    JSONObject jsonObject4 = optJSONArray.optJSONObject(i3);
                                    if (jsonObject4 != null) {
                                        str5 = jsonObject4.optString("title");
                                        if (str5 == null) {
                                            str5 = String.valueOf(i3);
                                        }

                                        framework.add(str5);
                                    }

                                    ++i3;
                                }
                            }

                            epgRecord.genres = EpgUtils.normalize(framework);
                            channel.tags = Collections.singletonList(epgRecord);
                            // The player URL is the site base plus "gg_player_src", which falls
                            // back to the streamer key.
                            channel.epgId = buildDefaultUrl(this, "", null, 4) + "" + JsonElement.optString("gg_player_src", trimToNull) + "";
                        } else {
                            if (js.has("preview")) {
                                JSONObject optJSONObject4 = js.optJSONObject("broadcast");
                                JSONObject optJSONObject5 = js.optJSONObject("streamer");
                                // The avatar goes through absoluteUrl so relative paths become
                                // full site URLs before the http check below.
                                String trimToNull6 = absoluteUrl(optJSONObject5 != null ?
                                    optJSONObject5.optString("avatar") : null);

                                if (trimToNull6 != null && (!StringsKt.isBlank(trimToNull6) && StringsKt.contains(trimToNull6, "://", false) && StringsKt.startsWith(trimToNull6, "http", false))) {
                                    String trimToNull7 = StringUtils.trimToNull(trimToNull6);
                                    if (trimToNull7 != null) {
                                        channel.streamUrl = trimToNull7;
                                        channel.syncAliases();
                                    }
                                }

                                String trimToNull8 = StringUtils.trimToNull(js.optString("start"));
                                if (Intrinsics.areEqual(trimToNull8, "0")) {
                                    trimToNull8 = null;
                                }
                                if (trimToNull8 == null) {
                                    Lazy lazy = AppGlobals.mainHandler;
                                    trimToNull8 = String.valueOf((int) (((System.currentTimeMillis() + AppGlobals.timeOffset) / 1000)));
                                }

                                long parseInt = ((long) Integer.parseInt(trimToNull8)) * 1000;

                                Lazy lazy4 = AppGlobals.mainHandler;
                                long randomOffset = StringUtils.randomOffset(8);
                                EpgRecord epgRecord = new EpgRecord(parseInt, ((System.currentTimeMillis() + AppGlobals.timeOffset) + randomOffset), trimToNull);
                                // The title prefers the broadcast's title, then "stream_title",
                                // then the channel name.
                                String trimToNull9 = StringUtils.trimToNull(optJSONObject4 != null ? optJSONObject4.optString("title") : null);
                                if (trimToNull9 == null) {
                                    trimToNull9 = js.optString("stream_title", name);
                                }

                                epgRecord.title = trimToNull9;
                                epgRecord.syncAliases();

                                // The record category takes "preview", or "poster" when preview is
                                // blank, made absolute.
                                String trimToNull10 = StringUtils.trimToNull(js.optString("preview"));
                                if (trimToNull10 == null) {
                                    trimToNull10 = StringUtils.trimToNull(js.optString("poster"));
                                }

                                epgRecord.category = absoluteUrl(trimToNull10);
                                channel.tags = Collections.singletonList(epgRecord);
                                channel.epgId = buildDefaultUrl(this, "", null, 4) + "" + js.optString("streamkey", trimToNull) + "";
                            } else {
                                // Neither a channel object nor a preview: only the player URL from
                                // the streamer key is set, with no EPG record.
                                channel.epgId = buildDefaultUrl(this, "", null, 4) + "" + trimToNull + "";
                            }
                        }

                        // game name: from the stream itself, else the channel's first game
                        String trimToNull11;
                        // At this point JsonElement holds the "channel" object reassigned above,
                        // not the streamer, so the fallback reads the channel's first game title.
                        if (js.has("game")) {
                            trimToNull11 = StringUtils.trimToNull(js.optString("game"));
                        } else if (JsonElement != null) {
                            JSONArray gameList = JsonElement.optJSONArray("games");
                            if (gameList != null && gameList.length() > 0) {
                                JSONObject firstGame = gameList.optJSONObject(0);
                                trimToNull11 = StringUtils.trimToNull(firstGame != null ? firstGame.optString("title") : null);
                            } else {
                                trimToNull11 = null;
                            }
                        } else {
                            trimToNull11 = null;
                        }

                        String trimToNull12 = StringUtils.trimToNull(trimToNull11);
                        String trimToNull13 = trimToNull12;

                        ChannelGroup channelGroup2 = null;
                        if (trimToNull12 != null && trimToNull13 != null) {
                            // org.json's optString renders a JSON null as the text "null", so that
                            // text is treated as no game.
                            if (!"null".equals(trimToNull13)) {
                                ChannelGroup channelGroup = (ChannelGroup) result.get(trimToNull12);
                                if (channelGroup == null) {
                                    channelGroup = new ChannelGroup(ChannelInfo.Games, trimToNull12, trimToNull13);
                                    result.put(trimToNull12, channelGroup);
                                }
                                channelGroup2 = channelGroup;
                            }
                        }

                        // Channels without a game share one generic goodgame.ru group created on
                        // first use.
                        if (channelGroup2 == null) {
                            channelGroup2 = (ChannelGroup) result.get("goodgame.ru");
                            if (channelGroup2 == null) {
                                channelGroup2 = new ChannelGroup(ChannelInfo.Generic, "goodgame.ru", "Goodgame.RU");
                                result.put("goodgame.ru", channelGroup2);
                            }
                        }

                        channel.group = channelGroup2;
                        channel.syncAliases();
                        result3.put(trimToNull, channel);
                    }
                }
            } catch (Exception ex) {
                // Logged without rethrowing, so listItems still returns what the other pages
                // produced.
                AppGlobals.logError(ex, null);
            }
        }

        // Values are copied in the LinkedHashMap's insertion order, so the first page's streams
        // come first.
        ArrayList<Channel> result2 = new ArrayList<>(result3.size());

        Iterator<Map.Entry<String, Channel>> iterator4 = result3.entrySet().iterator();
        while (iterator4.hasNext()) {
            result2.add(iterator4.next().getValue());
        }

        return result2;
    }

    @Override
    public final List<VodItem> listChildren(VodItem parent, MediaTree.LoadProgress progress) {
        try {
            // Insertion order is kept, but the final order comes from the title sort below.
            LinkedHashMap result = new LinkedHashMap(); // streamer name => streamer item
            IntRange range = new IntRange(1, 4);
            // One URL per new-clips page, pages 1 to 4, built on the bare domain by mask 2.
            ArrayList<String> pageUrls = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(range, 10));
            Iterator it = range.iterator();
            while (it.hasNext()) {
                pageUrls.add(buildDefaultUrl(this, null, "/ajax/clips/?tab=clips.new&page=" + ((IntIterator) it).nextInt(), 2));
            }
            // The extra clip tab is appended last, so it is fetched after the four pages.
            List<String> downloadUrls = CollectionsKt.plus(pageUrls, buildDefaultUrl(this, null, "/ajax/clips/?tab=clips.nostalgy", 2));

            Iterator<String> iterator = downloadUrls.iterator();
            while (iterator.hasNext()) {

                String headValue = StringUtils.trimToNull(
                    WebFetcher.fetchString(
                        (String) iterator.next()
                        , Collections.singletonMap("Accept", "application/json"), null, null, 60));

                // The first empty or non-JSON response stops all remaining downloads; clips
                // already gathered are still returned.
                if (headValue == null || !StringsKt.startsWith(headValue, "{", false))
                    break;

                JSONObject jsonObject = new JSONObject(headValue);
                JSONArray streamsList = jsonObject.optJSONArray("list");
                int size = streamsList != null ? streamsList.length() : 0;
                for (int i = 0; i < size; i++) {
                    JSONObject js = streamsList.getJSONObject(i);
                    // A clip is kept only when it has both a title and a streamer name.
                    String title = StringUtils.trimToNull(js.optString("title"));
                    if (title != null) {
                        String game = StringUtils.trimToNull(js.optString("game"));
                        String streamer = StringUtils.trimToNull(js.optString("streamer"));
                        if (streamer != null) {
                            String avatar = StringUtils.trimToNull(js.optString("avatar"));
                            // The thumbnail falls back to "preview" when "thumbnail" is blank.
                            String thumb = StringUtils.trimToNull(js.optString("thumbnail"));
                            if (thumb == null)
                                thumb = StringUtils.trimToNull(js.optString("preview"));
                            String clipUrl = js.optString("src");
                            if (clipUrl != null) {
                                // The "created" value is read as seconds. When positive, it is
                                // stored as duration, and the year is taken from it as
                                // milliseconds in the default time zone. When it is zero or
                                // missing, both fields are left unset.
                                int clipDuration = js.optInt("created", 0);

                                // The first clip seen for a streamer creates its parent item, with
                                // the avatar made absolute as its category; later clips reuse that
                                // item.
                                Object obj = result.get(streamer);
                                VodItem streamerItem;
                                if (obj == null) {
                                    streamerItem = new VodItem(null, ItemKind.STREAMER);
                                    streamerItem.setTitle(streamer);
                                    if (avatar != null)
                                        streamerItem.info.category = absoluteUrl(avatar);

                                    result.put(streamer, streamerItem);
                                } else
                                    streamerItem = (VodItem) obj;

                                VodItem vodItem = new VodItem(streamerItem, ItemKind.CLIP);
                                vodItem.setTitle(title);
                                if (game != null)
                                    vodItem.info.genres = Collections.singletonList(game);

                                vodItem.info.category = thumb;
                                // The description holds the clip's "src" URL, which is the
                                // playable address of the clip.
                                vodItem.description = clipUrl;
                                if (clipDuration > 0) {
                                    vodItem.info.duration = clipDuration;
                                    Calendar calendar = Calendar.getInstance();
                                    calendar.setTimeInMillis(clipDuration * 1000L);
                                    vodItem.info.year = calendar.get(Calendar.YEAR);
                                }

                                // Clips stay in download order under their streamer; only the
                                // streamers are sorted.
                                streamerItem.children.add(vodItem);
                            }
                        }
                    }
                }
            }

            return CollectionsKt.sortedWith(result.values(), new TitleComparator());
        } catch (Throwable t) {
            // Any throwable, checked or not, is rethrown unchanged; sneakyThrow never returns, so
            // the throw statement only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown without being
        // wrapped.
        throw (T) thrown;
    }
}
