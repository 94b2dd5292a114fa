/*
 * Builds the playlist address of one provider account, or, for any variant above 2, drops the
 * entry from the fetch task and hands it to the history task. The variant fixed at construction
 * picks the branch that each invoke call runs. Variants 0 to 2 each target their own host and
 * return the built address, or null when a credential field they need is missing on the entry; the
 * last branch returns Unit.
 */
package app.cast;

import app.epg.ChannelRepository2;

import app.menu.Settings2;

import app.util.UrlBuilder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class LightTvPlaylistUri implements Function0 {
    public final int variant;
    public final PlaylistStore.Entry channel;

    /** For callers that hold the entry as a PlaylistStore.Playlist (it is always an Entry). */
    public LightTvPlaylistUri(PlaylistStore.Playlist channel, int variant) {
        // Delegates after a cast, so a Playlist that is not an Entry would throw
        // ClassCastException here.
        this((PlaylistStore.Entry) channel, variant);
    }

    public LightTvPlaylistUri(PlaylistStore.Entry channel, int variant) {
        this.variant = variant;
        this.channel = channel;
    }

    @Override
    public final Object invoke() {
        int i = this.variant;
        PlaylistStore.Entry channel = this.channel;
        switch (i) {
            case 0: {
                String token = channel.token;
                if (token == null) {
                    return null;
                }
                UrlBuilder builder = UrlBuilder.UrlBuilderFactory.create("lightiptv.cc", null, 4, true);
                // Picks the format segment: "siptv" when the stream setting is "ts", otherwise
                // "hls", so token abc with "ts" gives playlist/siptv/abc.m3u.
                String mode = Intrinsics.areEqual(Settings2.StreamTech.getString(true), "ts") ? "siptv" : "hls";
                StringBuilder sb = new StringBuilder();
                sb.append(token);
                sb.append(".m3u");
                builder.builder.appendPath("playlist");
                builder.builder.appendPath(mode);
                builder.builder.appendPath(sb.toString());
                return builder.builder.build();
            }
            case 1: {
                UrlBuilder builder2 = UrlBuilder.UrlBuilderFactory.create("pl.da-tv.vip", null, 6, false);
                String login = channel.login;
                // Login and password both become path segments, so if either is missing the result
                // is null rather than an address with a gap.
                if (login == null) return null;
                String pass = channel.pass;
                if (pass == null) return null;
                builder2.builder.appendPath(login);
                builder2.builder.appendPath(pass);
                builder2.builder.appendPath("tv.m3u");
                return builder2.builder.build();
            }
            case 2: {
                String token2 = channel.token;
                if (token2 == null) {
                    return null;
                }
                UrlBuilder builder3 = UrlBuilder.UrlBuilderFactory.create("tv.team", null, 4, true);
                builder3.builder.appendPath("pl");
                builder3.builder.appendPath("18");
                builder3.builder.appendPath(token2);
                builder3.builder.appendPath("playlist.m3u8");
                return builder3.builder.build();
            }
            default: {
                // Any variant other than 0, 1 or 2 lands here. The entry is removed from the fetch
                // task before it is posted to the history task, and the caller gets Unit, not an
                // address.
                ChannelRepository2.fetchTask.removeEntry(channel);
                ChannelRepository2.historyTask.postSource(channel);
                return Unit.INSTANCE;
            }
        }
    }
}
