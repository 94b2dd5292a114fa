package app.playlist;

import android.net.Uri;

import app.cast.StreamSource;

import app.core.UrlBuilder;

import app.epg.model.Channel;
import app.epg.model.ChannelProps;

import app.extras.M3uTags;

import app.func.Action2;

import app.http.WebFetcher;

import app.lang.Unit;

import app.playlist2.ContentApi;
import app.playlist2.ParseContext;

import app.playlist3.VodItem;

import app.ref.ObjectRef;
import app.ref.Objects2;

import app.text.StringUtils;
import app.text.StringUtils2;

import app.util.TextUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlaylistEntryHandler implements Action2 {
    // 0: copy entry attributes and headers, 1: build a channel, 2: check a playlist account
    public final int kind;
    public final Object state;
    public final Serializable input;
    public final Object extra;

    public PlaylistEntryHandler(Object state, Serializable input, Object extra, int kind) {
        this.kind = kind;
        this.state = state;
        this.input = input;
        this.extra = extra;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg) {
        switch (kind) {
            case 0:
                {
                    Map attributes = (Map) firstArg;
                    String url = (String) secondArg;
                    Iterator iterator = M3uTags.M3uTag.ALL.iterator();
                    Channel channel = (Channel) input;
                    VodItem vodItem = (VodItem) extra;
                    while (iterator.hasNext()) {
                        M3uTags.M3uTag tag = (M3uTags.M3uTag) iterator.next();
                        if (tag.key != null) {
                            String value = (String) attributes.get(tag);
                            if (value != null) {
                                String key = tag.key;
                                if (channel != null) {
                                    channel.putAttribute(key, value);
                                }
                                if (vodItem != null) {
                                    vodItem.setAttribute(key, value);
                                }
                            }
                        }
                    }
                    Object headersTag = attributes.get(M3uTags.M3uTag.HTTP_HEADERS);
                    ObjectRef ref = (ObjectRef) state;
                    // without a headers tag, headers may follow the URL after '|'
                    if (headersTag == null && StringUtils2.containsChar(url, '|')) {
                        ref.element = StringUtils2.substringBefore(url, '|', url);
                        String headers = StringUtils2.substringAfter(url, '|', url);
                        for (String header : (List<String>) StringUtils2.split(headers, new char[]{}, 0, 6)) {
                            if (StringUtils2.containsChar(header, '=')) {
                                List parts = StringUtils2.split(header, new char[]{}, 0, 6);
                                String name = (String) parts.get(0);
                                String value = (String) parts.get(1);
                                if (name.length() != 0) {
                                    name = name.toLowerCase(Locale.getDefault());
                                }
                                if (Objects2.areEqual(name, "user-agent")) {
                                    if (channel != null) {
                                        channel.putAttribute("", value);
                                    }
                                    if (vodItem != null) {
                                        vodItem.setAttribute("", value);
                                    }
                                }
                            }
                        }
                        if (!StringUtils2.isBlank(headers)) {
                            if (channel != null) {
                                channel.putAttribute("http-h", headers);
                            }
                            if (vodItem != null) {
                                vodItem.setAttribute("http-h", headers);
                            }
                        }
                    } else {
                        ref.element = url;
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    Map attributes = (Map) firstArg;
                    String url = (String) secondArg;
                    String title = (String) attributes.get(M3uTags.M3uTag.TITLE);
                    Unit result;
                    if (title == null) {
                        result = Unit.INSTANCE;
                    } else {
                        ParseContext context = (ParseContext) state;
                        if (!context.hasCatchup && (attributes.containsKey(M3uTags.M3uTag.CATCHUP)
                                || attributes.containsKey(M3uTags.M3uTag.CATCHUP_SOURCE)
                                || attributes.containsKey(M3uTags.M3uTag.CATCHUP_DAYS)
                                || attributes.containsKey(M3uTags.M3uTag.CATCHUP_ENABLED))) {
                            context.hasCatchup = true;
                        }
                        M3uTags.M3uTag logoTag = M3uTags.M3uTag.LOGO;
                        String logoBase;
                        String logoUrl;
                        if (attributes.get(logoTag) != null && (logoBase = context.logoBase) != null) {
                            logoUrl = logoBase + attributes.get(logoTag);
                        } else {
                            logoUrl = null;
                        }
                        String group = (String) attributes.get(M3uTags.M3uTag.GROUP);
                        ChannelProps props = StreamSource.buildProps(attributes, (HashMap) input);
                        Channel channel = new Channel();
                        String id = (String) attributes.get(M3uTags.M3uTag.ID);
                        channel.setName(null, title);
                        channel.id = id;
                        channel.title = title;
                        channel.setGroup(group);
                        channel.props = props;
                        channel.url = url;
                        String epgId = (String) attributes.get(M3uTags.M3uTag.EPG_ID);
                        channel.epgId = epgId != null ? epgId : id;
                        if (logoUrl != null && !StringUtils2.isBlank(logoUrl) && StringUtils2.contains(logoUrl, "://", false)
                                && StringUtils.startsWith(logoUrl, "http", false)) {
                            String trimmed = TextUtil.trimToNull(logoUrl);
                            if (trimmed != null) {
                                channel.logoUrl = trimmed;
                            }
                        }
                        channel.catchup = Objects2.areEqual(attributes.get(M3uTags.M3uTag.CATCHUP_ENABLED), "1")
                                || attributes.containsKey(M3uTags.M3uTag.CATCHUP);
                        ((ArrayList) extra).add(channel);
                        result = Unit.INSTANCE;
                    }
                    return result;
                }
            default:
                {
                    Integer code = (Integer) firstArg;
                    Exception error = (Exception) secondArg;
                    ContentApi api = (ContentApi) extra;
                    String username = api.account.getUsername();
                    String password = api.account.getPassword();
                    UrlBuilder urlBuilder = UrlBuilder.Factory.parse((String) input, null, 6, false);
                    Uri.Builder builder = urlBuilder.builder;
                    builder.appendPath("");
                    urlBuilder.addQuery(username, "username");
                    urlBuilder.addQuery(password, "password");
                    urlBuilder.addQuery("m3u_plus", "type");
                    urlBuilder.addQuery("", "output");
                    String playlistUrl = builder.build().toString();
                    WebFetcher fetcher = WebFetcher.INSTANCE;
                    String body = WebFetcher.fetch(playlistUrl, null, null, 1024, 46);
                    // the account works if the reply looks like an M3U playlist
                    ContentApi.CheckResult checkResult = body != null && StringUtils2.contains(body, "#EXTINF", false)
                            ? new ContentApi.CheckResult(false, true, null, 13)
                            : new ContentApi.CheckResult(false, false, code, 11);
                    ((ObjectRef) state).element = checkResult;
                    return Unit.INSTANCE;
                }
        }
    }

    public PlaylistEntryHandler(String input, ContentApi extra, ObjectRef state) {
        kind = 2;
        this.input = input;
        this.extra = extra;
        this.state = state;
    }
}
