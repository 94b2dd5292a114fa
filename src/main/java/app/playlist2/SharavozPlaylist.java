/*
 * Builds the playlist address for this source from the entry's token: a fixed host followed by the
 * path segments iptv, p, the token and a fixed m3u file name. When the token is null or blank,
 * getUri returns null instead of an address.
 */
package app.playlist2;

import android.net.Uri;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import app.cast.PlaylistStore;
import app.util.UrlBuilder;

public final class SharavozPlaylist extends PlaylistSource {
    @Override
    public final Uri getUri() {
        PlaylistStore.Entry entry1 = null;
        PlaylistStore.Entry entry2 = this.entry;
        if (entry2 == null) {
            entry2 = null;
        }
        String str = entry2.token;
        // Example: token abc gives the path /iptv/p/abc/ followed by the file name.
        if (str != null && !StringsKt.isBlank(str)) {
            Uri.Builder builder = UrlBuilder.UrlBuilderFactory.create("sharavoz.tv", null, 6, false).builder;
            builder.appendPath("iptv");
            builder.appendPath("p");
            PlaylistStore.Entry entry3 = this.entry;
            if (entry3 != null) {
                entry1 = entry3;
            }
            builder.appendPath(entry1.token);
            builder.appendPath("Sharavoz.Tv.navigator-ott.m3u");
            return builder.build();
        }
        return null;
    }

    public SharavozPlaylist(Integer num, List list, Integer num2, Function0 callback, int i) {
        super(num, list, num2, callback, i);
    }
}
