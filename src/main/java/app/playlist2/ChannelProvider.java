/*
 * Loads a channel list from the api subdomain of the configured host and turns it into Channel
 * objects grouped by category. getStreamUrl then returns the URL that listItems stored in each
 * channel. listItems returns an empty list when credentials or the token are absent, when the
 * fetch returns null, or when any step throws.
 */
package app.playlist2;

import android.net.Uri;

import app.cast.ChannelInfo;
import app.cast.StreamSource;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;
import app.epg.model.CategoryType;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.http.WebFetcher;
import app.upnp.StringUtils;
import app.core.AppGlobals;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ChannelProvider extends StreamSource {
    public final String host;

    public ChannelProvider(String host) {
        this.host = host;
    }

    @Override
    public List<Channel> listItems() {
        if (!hasCredentials()) {
            return EmptyList.INSTANCE;
        }
        var token = channel.token;
        if (token == null) {
            return EmptyList.INSTANCE;
        }
        var uri = Uri.parse("http://api." + host + "/")
                .buildUpon()
                .appendQueryParameter("key", token)
                .appendQueryParameter("json", "")
                .build();
        try {
            var channels = new ArrayList<Channel>(500);
            var groups = new HashMap<String, ChannelGroup>();
            var resp = WebFetcher.fetchString(uri.toString(), null, null, null, 62);
            if (resp == null) {
                return EmptyList.INSTANCE;
            }
            var json = new JSONArray(resp);
            for (int i = 0, n = json.length(); i < n; i++) {
                var item = json.getJSONObject(i);
                var id = StringUtils.trimToNull(item.optString("id"));
                // getJSONObject and getString throw on a missing key, and the catch below then
                // turns the whole result into an empty list, not just this one item.
                var subObj = item.getJSONObject("channel");
                var channelName = subObj.getString("name");
                var category = subObj.getString("category");
                var chanUrl = subObj.getString("url");
                // Channels whose off flag equals the string "1" are left out; a missing flag
                // counts as "0".
                if (Intrinsics.areEqual(subObj.optString("off", "0"), "1")) {
                    continue;
                }
                if (category == null) {
                    category = "CTPAX HD";
                }
                // Groups are cached by category name so all channels of one category share a
                // single ChannelGroup. Its kind comes from the category registry, falling back to
                // Generic when the name is not found.
                var group = groups.get(category);
                if (group == null) {
                    var type = CategoryType.CategoryRegistry.find(CategoryType.ALL, category);
                    group = type != null ? new ChannelGroup(type.kind, category, category)
                            : new ChannelGroup(ChannelInfo.Generic, category, category);
                    groups.put(category, group);
                }
                var ch = new Channel();
                ch.setSearchKey(id, channelName);
                ch.displayName = channelName;
                ch.group = group;
                // The channel's stream URL is kept in epgId, which getStreamUrl returns as is.
                ch.epgId = chanUrl;
                channels.add(ch);
            }
            return channels;
        } catch (Exception exc) {
            AppGlobals.logError(exc, null);
            return EmptyList.INSTANCE;
        }
    }

    @Override
    public String getStreamUrl(Channel item) {
        return item.epgId;
    }
}
