/*
 * Picks the User-Agent string for a stream by falling through sources in order: the media item's
 * own value, the provider callback on WebFetcher, a User-Agent request header, the stream source's
 * value for the channel, then a built default with an optional suffix. The first non-null value
 * wins, except that a matching header returns its value even when that value is null.
 */
package app.stream;

import app.cast.StreamSource;

import app.epg.model.Channel;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import app.http.WebFetcher;


import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class UserAgentResolver {

    /** resolveUserAgent under the name the players call. */
    public static String resolve(StreamSource streamSource, String mediaItemUA, HashMap reqHeaders, Channel channel, String userAgentSuffix) {
        return resolveUserAgent(streamSource, mediaItemUA, reqHeaders, channel, userAgentSuffix);
    }

    public static String resolveUserAgent(StreamSource streamSource, String mediaItemUA, HashMap reqHeaders, Channel channel, String userAgentSuffix) {
        String result;
        if (mediaItemUA == null) {
            // The provider is a nullable callback; a missing callback and a null result both fall
            // through to the headers.
            Function0<String> cb = WebFetcher.userAgentProvider;
            String ua = (cb != null) ? cb.invoke() : null;
            if (ua != null) {
                result = ua;
            } else {
                if (reqHeaders != null) {
                    // Header names are compared ignoring case, so "user-agent" matches; the loop
                    // stops at the first match in HashMap iteration order.
                    Iterator it = reqHeaders.entrySet().iterator();
                    Map.Entry found = null;
                    Map.Entry entryMapped;
                    while (true) {
                        if (it.hasNext()) {
                            entryMapped = (Map.Entry) it.next();
                            if (!StringsKt.equals((String) entryMapped.getKey(), "User-Agent", true)) {
                                continue;
                            }

                            found = entryMapped;
                        }

                        // Reached after a match or after exhausting the entries; found stays null
                        // when no key matched.
                        entryMapped = found;
                        break;
                    }

                    // A matching header is used even when its value is null
                    if (entryMapped != null) {
                        return (String) entryMapped.getValue();
                    }
                }

                // The built default is used both without a stream source and when the source
                // returns null for the channel.
                if (streamSource != null) {
                    ua = streamSource.getUserAgent(channel);
                    if (ua != null) {
                        result = ua;
                    } else {
                        StringBuilder b = new StringBuilder();
                        // Example: suffix "Box" gives the default string, a space, then "Box"; a
                        // null suffix leaves the default unchanged.
                        b.append(WebFetcher.buildUserAgent(WebFetcher.instance, 2));
                        if (userAgentSuffix != null) {
                            b.append(' ').append(userAgentSuffix);
                        }

                        result = b.toString();
                    }
                } else {
                    StringBuilder b = new StringBuilder();
                    b.append(WebFetcher.buildUserAgent(WebFetcher.instance, 2));
                    if (userAgentSuffix != null) {
                        b.append(' ').append(userAgentSuffix);
                    }

                    result = b.toString();
                }
            }
        } else {
            result = mediaItemUA;
        }

        return result;
    }

}
