/*
 * Turns one provider entry into a playlist address for one of three hosts, or runs a follow-up
 * action on that entry, as chosen by the variant fixed at construction. Variants 0 to 2 return the
 * built address, or null when the entry has no token. Variant 3 refreshes the entry through
 * ChannelUpdater, but only while PlaylistStore still finds it. Variant 4 and any other value
 * remove the entry from the fetch task, pass it to the history task and notify EPG listeners, then
 * return Unit.
 */
package app.cast;

import app.epg.CallbackTask;
import app.epg.ChannelRepository2;
import app.epg.EpgEvents;
import app.epg.MediaTree;

import app.activity.ActionDispatcher;

import app.channels.sync.ChannelUpdater;

import app.util.UrlBuilder;


import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MultiHostPlaylistUri implements Function0 {
    public final int variant;
    public final PlaylistStore.Entry channel;

    /** For callers that hold the entry as a PlaylistStore.Playlist (it is always an Entry). */
    public MultiHostPlaylistUri(PlaylistStore.Playlist channel, int variant) {
        this((PlaylistStore.Entry) channel, variant);
    }

    public MultiHostPlaylistUri(PlaylistStore.Entry channel, int variant) {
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
                UrlBuilder builder = UrlBuilder.UrlBuilderFactory.create("bcumedia.pro", null, 4, true);
                StringBuilder sb = new StringBuilder();
                sb.append(token);
                sb.append(".m3u");
                builder.builder.appendPath("playlist");
                builder.builder.appendPath("siptv");
                builder.builder.appendPath(sb.toString());
                return builder.builder.build();
            }
            case 1: {
                // Token abc yields the single path segment abc.m3u under the host root.
                if (channel.token == null) {
                    return null;
                }
                UrlBuilder builder2 = UrlBuilder.UrlBuilderFactory.create("my.prosto.tv", null, 6, false);
                String str = channel.token + ".m3u";
                builder2.builder.appendPath(str);
                return builder2.builder.build();
            }
            case 2: {
                String token2 = channel.token;
                if (token2 == null) {
                    return null;
                }
                UrlBuilder builder3 = UrlBuilder.UrlBuilderFactory.create("cdntv.online", null, 4, true);
                // The entry's server names the first path segment; without one the literal
                // "variant" is used, so token abc gives variant/abc/playlist.m3u8.
                String str2 = channel.server;
                if (str2 == null) {
                    str2 = "variant";
                }
                builder3.builder.appendPath(str2);
                builder3.builder.appendPath(token2);
                builder3.builder.appendPath("playlist.m3u8");
                return builder3.builder.build();
            }
            case 3: {
                PlaylistStore playlistStore = PlaylistStore.INSTANCE;
                // Only an entry still in the store is refreshed. run() is called directly, so the
                // update runs on the calling thread.
                if (PlaylistStore.findEntryById(channel.id, true) != null) {
                    new ChannelUpdater(null, false, false, channel, 29).run();
                }
                return Unit.INSTANCE;
            }
            case 4: {
                ChannelRepository2.fetchTask.removeEntry(channel);
                // Here the entry is posted to the history task at once. The default branch
                // schedules the same hand-off as a CallbackTask instead, and the two branches
                // notify listeners with different ActionDispatcher kinds: 14 here, 13 there.
                ChannelRepository2.historyTask.postSource(channel);
                CopyOnWriteArrayList<EpgEvents.EpgListener> copyOnWriteArrayList = EpgEvents.listeners;
                EpgEvents.notifyUpdate(new ActionDispatcher(channel, 14));
                return Unit.INSTANCE;
            }
            default: {
                ChannelRepository2.fetchTask.removeEntry(channel);
                MediaTree originalRef = ChannelRepository2.historyTask;
                ChannelRepository2.scheduleDefault(new CallbackTask(originalRef, channel, 1));
                CopyOnWriteArrayList<EpgEvents.EpgListener> copyOnWriteArrayList = EpgEvents.listeners;
                EpgEvents.notifyUpdate(new ActionDispatcher(channel, 13));
                return Unit.INSTANCE;
            }
        }
    }
}
