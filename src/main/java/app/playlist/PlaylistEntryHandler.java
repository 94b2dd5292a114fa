/*
 * Two-argument callback whose behaviour is chosen by kind. Kind 0 takes an attribute map and a
 * URL. It copies every keyed M3U tag value onto a channel, a VOD item, or both, then stores the
 * URL in a shared ObjectRef, first splitting off any header string appended after '|'. Kind 1
 * turns one playlist entry into a new Channel appended to a list, and records in a ParseContext
 * whether any catch-up tag was seen. Kind 2 receives a code and an error instead. It builds a
 * playlist URL from an account, fetches it, and leaves a CheckResult in an ObjectRef.
 */
package app.playlist;

import android.net.Uri;

import app.cast.StreamSource;

import app.util.UrlBuilder;

import app.epg.model.Channel;
import app.epg.model.ChannelProps;

import app.extras.M3uTags;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import app.http.WebFetcher;


import app.playlist2.ContentApi;
import app.playlist2.ParseContext;

import app.playlist3.VodItem;



import app.upnp.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class PlaylistEntryHandler implements Function2 {
    // 0: copy entry attributes and headers, 1: build a channel, 2: check a playlist account
    public final int kind;
    /**
     * Shared mutable target: an ObjectRef for kinds 0 and 2, a ParseContext for kind 1.
     */
    public final Object state;
    /**
     * The channel for kind 0, a HashMap passed to StreamSource.buildProps for kind 1, and the base
     * URL string for kind 2.
     */
    public final Serializable input;
    /**
     * The VOD item for kind 0, the output ArrayList of channels for kind 1, and a ContentApi for
     * kind 2.
     */
    public final Object extra;

    /**
     * The parameters come in the order state, input, extra, kind, which differs from the field
     * order.
     */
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
                        // Tags without a key are skipped. Each found value goes to whichever of
                        // channel and VOD item is non-null, so both may receive it.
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
                    Ref.ObjectRef ref = (Ref.ObjectRef) state;
                    // without a headers tag, headers may follow the URL after '|'
                    if (headersTag == null && StringsKt.contains(url, '|', false)) {
                        ref.element = StringsKt.substringBefore(url, '|', url);
                        String headers = StringsKt.substringAfter(url, '|', url);
                        for (String header : StringsKt.split(headers, new char[]{}, false, 0)) {
                            // Only pieces containing '=' are treated as name=value headers.
                            if (StringsKt.contains(header, '=', false)) {
                                List parts = StringsKt.split(header, new char[]{}, false, 0);
                                String name = (String) parts.get(0);
                                String value = (String) parts.get(1);
                                if (name.length() != 0) {
                                    // The name is lowercased, so User-Agent and USER-AGENT both
                                    // match the check below.
                                    name = name.toLowerCase(Locale.getDefault());
                                }
                                if (Intrinsics.areEqual(name, "user-agent")) {
                                    if (channel != null) {
                                        channel.putAttribute("", value);
                                    }
                                    if (vodItem != null) {
                                        vodItem.setAttribute("", value);
                                    }
                                }
                            }
                        }
                        // The whole header string is kept as an attribute as well, unless it is
                        // blank.
                        if (!StringsKt.isBlank(headers)) {
                            if (channel != null) {
                                channel.putAttribute("http-h", headers);
                            }
                            if (vodItem != null) {
                                vodItem.setAttribute("http-h", headers);
                            }
                        }
                    } else {
                        // With a headers tag present, or no '|' in the URL, the URL is stored
                        // unchanged.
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
                    // Entries without a title produce no channel.
                    if (title == null) {
                        result = Unit.INSTANCE;
                    } else {
                        ParseContext context = (ParseContext) state;
                        // This code only ever sets hasCatchup to true. Once any entry carries one
                        // of the four catch-up tags, the flag stays set for the rest of the parse.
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
                        // id is assigned before setSearchKey reads it. displayName is then
                        // overwritten with the title, and aliases are synced again at the end,
                        // after catch-up is set.
                        channel.setName(null, title);
                        channel.id = id;
                        channel.setSearchKey(channel.id, channel.displayName);
                        channel.title = title;
                        channel.displayName = channel.title;
                        channel.syncAliases();
                        channel.setGroup(group);
                        channel.props = props;
                        channel.putAttributes(channel.props);
                        channel.url = url;
                        String epgId = (String) attributes.get(M3uTags.M3uTag.EPG_ID);
                        // Without an EPG id tag, the channel id is used as the EPG id.
                        channel.epgId = epgId != null ? epgId : id;
                        // Only a logo URL that contains :// and starts with http (case-sensitive)
                        // is trimmed and stored. It goes into streamUrl.
                        if (logoUrl != null && !StringsKt.isBlank(logoUrl) && StringsKt.contains(logoUrl, "://", false)
                                && StringsKt.startsWith(logoUrl, "http", false)) {
                            String trimmed = StringUtils.trimToNull(logoUrl);
                            if (trimmed != null) {
                                channel.streamUrl = trimmed;
                            }
                        }
                        // Catch-up is on when catchup-enabled is exactly "1", or when a catchup
                        // tag is present at all. timeShifted mirrors it.
                        channel.catchup = Intrinsics.areEqual(attributes.get(M3uTags.M3uTag.CATCHUP_ENABLED), "1")
                                || attributes.containsKey(M3uTags.M3uTag.CATCHUP);
                        channel.timeShifted = channel.catchup;
                        channel.syncAliases();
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
                    // Parses the base URL, then adds a path segment and the username, password,
                    // type=m3u_plus and output query parameters. Each addQuery call takes the
                    // value first and the name second.
                    UrlBuilder urlBuilder = UrlBuilder.Factory.parse((String) input, null, 6, false);
                    Uri.Builder builder = urlBuilder.builder;
                    builder.appendPath("");
                    urlBuilder.addQuery(username, "username");
                    urlBuilder.addQuery(password, "password");
                    urlBuilder.addQuery("m3u_plus", "type");
                    urlBuilder.addQuery("", "output");
                    // The account check works entirely on the fetched reply. The incoming code is
                    // carried into the failure result unchanged.
                    String playlistUrl = builder.build().toString();
                    WebFetcher fetcher = WebFetcher.INSTANCE;
                    String body = WebFetcher.fetch(playlistUrl, null, null, 1024, 46);
                    // the account works if the reply looks like an M3U playlist
                    ContentApi.CheckResult checkResult = body != null && StringsKt.contains(body, "#EXTINF", false)
                            ? new ContentApi.CheckResult(false, true, null, 13)
                            : new ContentApi.CheckResult(false, false, code, 11);
                    ((Ref.ObjectRef) state).element = checkResult;
                    return Unit.INSTANCE;
                }
        }
    }

    /**
     * Convenience constructor for kind 2, taking the base URL, the API whose account is checked,
     * and the holder that receives the CheckResult.
     */
    public PlaylistEntryHandler(String input, ContentApi extra, Ref.ObjectRef state) {
        kind = 2;
        this.input = input;
        this.extra = extra;
        this.state = state;
    }
}
