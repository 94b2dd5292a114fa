/*
 * Packs many small functions into one Function1, with caseId choosing which one invoke runs. Cases
 * 0 to 3 take a MenuContext and give an update menu's label, channel choices, description text and
 * the action that starts a forced update check. Cases 4 to 26 take a playlist Entry and each
 * returns a newly built, preconfigured provider or source. Case 27 returns its string, case 28
 * tests a Channel, and every other value tests a watched item.
 */
package app.cast;

import app.cast.PlaylistStore.Entry;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.extras.CatchupType;
import app.menu.MenuContext;
import app.playlist2.AfPlayProvider;
import app.playlist2.ArchivePlaylistSource;
import app.playlist2.CatchupPlaylistSource;
import app.playlist2.ChannelJsonReader;
import app.playlist2.ChannelProvider;
import app.playlist2.DomainPlaylistProvider;
import app.playlist2.HostPlaylistProvider;
import app.playlist2.HostedPlaylistSource;
import app.playlist2.PinTokenProvider;
import app.playlist2.PlayPageProvider;
import app.playlist2.PlaylistSource;
import app.playlist2.SimplePlaylistProvider;
import app.playlist2.StalkerPortalSource;
import app.playlist2.TimeshiftProvider;
import app.playlist2.TypedPlaylistSource;
import app.playlist2.XtreamPlaylist;
import app.playlist2.XtreamVodProvider;
import app.storage.WatchedPayload;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class FunctionTable implements Function1 {
    /**
     * Fixed at construction, so one instance always runs the same branch.
     */
    public final int caseId;
    public FunctionTable(int caseId) {
        this.caseId = caseId;
    }
    @Override
    public final Object invoke(Object arg)
    {
        switch (caseId) {
            case 0:
            {
                MenuContext menuContext = (MenuContext) arg;
                return "Update source";
            }
            case 1:
            {
                MenuContext menuContext = (MenuContext) arg;
                Iterable channels = UpdateChecker.stableChannels;
                // Worked example: the one-entry stableChannels gives size 1, mapCapacity turns
                // that into 2, and the next line raises it to 16.
                int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(channels, 10));
                capacity = capacity < 16 ? 16 : capacity;
                Map map = (Map)(new LinkedHashMap(capacity));
                for (Object channel : channels) {
                    // Each channel name maps to itself, and LinkedHashMap keeps the list's order.
                    map.put(channel, (String) channel);
                }
                return map;
            }
            case 2:
            {
                MenuContext menuContext = (MenuContext) arg;
                Context app = BaseApplication.instance;
                return app.getString(2131951926);
            }
            case 3:
            {
                MenuContext menuContext = (MenuContext) arg;
                // Passes forced=true with flag 2 (bit 4 clear), so the reminder gates are skipped.
                // The object is not kept because its constructor starts the check itself.
                new UpdateChecker(menuContext.activity, true, 2);
                return Unit.INSTANCE;
            }
            case 4:
            {
                Entry entry = (Entry) arg;
                // Most cases in this group ignore the entry. Only cases 9 and 16 pass it on.
                return new XtreamVodProvider(63, null, null);
            }
            case 5:
            {
                Entry entry = (Entry) arg;
                return new SimplePlaylistProvider();
            }
            case 6:
            {
                Entry entry = (Entry) arg;
                PlaylistSource source = new CatchupPlaylistSource(null, null, 1, null, 11);
                // The catch-up mode, window and flag are set after construction and override
                // whatever the constructor chose.
                source.defaultMode = CatchupType.Shift;
                source.durationHours = 72.0D;
                source.flagged = true;
                return source;
            }
            case 7:
            {
                Entry entry = (Entry) arg;
                return new PinTokenProvider("lis.tvdosug.net");
            }
            case 8:
            {
                Entry entry = (Entry) arg;
                return new ChannelProvider("iptv.team");
            }
            case 9:
            {
                Entry entry = (Entry) arg;
                // The entry goes into MultiHostPlaylistUri with index 0. Case 16 is identical
                // except that it uses index 1.
                return new PlaylistSource(null, null, null, new MultiHostPlaylistUri(entry, 0), 7);
            }
            case 10:
            {
                Entry entry = (Entry) arg;
                return new HostPlaylistProvider("203.0.113.56:8001");
            }
            case 11:
            {
                Entry entry = (Entry) arg;
                return new AfPlayProvider(true);
            }
            case 12:
            {
                Entry entry = (Entry) arg;
                ChannelJsonReader reader = new ChannelJsonReader(null, null, null, null, 15);
                // altMode is switched on after construction, so this reader differs from a default
                // one only in that flag.
                reader.altMode = true;
                return reader;
            }
            case 13:
            {
                Entry entry = (Entry) arg;
                return new PlayPageProvider("https://kinoshka.tv/play");
            }
            case 14:
            {
                Entry entry = (Entry) arg;
                return new DomainPlaylistProvider("pl.best-tv.vip", false);
            }
            case 15:
            {
                Entry entry = (Entry) arg;
                PlaylistSource source = new ArchivePlaylistSource(null, null, null, null, 15);
                source.flagged = true;
                // Gives a 168-hour window, compared with 72 hours in cases 6 and 24.
                source.durationHours = 168.0D;
                return source;
            }
            case 16:
            {
                Entry entry = (Entry) arg;
                return new PlaylistSource(null, null, null, new MultiHostPlaylistUri(entry, 1), 7);
            }
            case 17:
            {
                Entry entry = (Entry) arg;
                return new TypedPlaylistSource(3, null, null, null, 14);
            }
            case 18:
            {
                Entry entry = (Entry) arg;
                HostedPlaylistSource source = new HostedPlaylistSource(null, null, null, null, 15);
                source.host = "list.playtv.pro";
                return source;
            }
            case 19:
            {
                Entry entry = (Entry) arg;
                return new XtreamVodProvider(62, null, "glo.proksis.in");
            }
            case 20:
            {
                Entry entry = (Entry) arg;
                return new DomainPlaylistProvider("pl.fox-tv.fun", true);
            }
            case 21:
            {
                Entry entry = (Entry) arg;
                return new PinTokenProvider("list.vipshara-iptv.com");
            }
            case 22:
            {
                Entry entry = (Entry) arg;
                return new PinTokenProvider("list.1ott.net");
            }
            case 23:
            {
                Entry entry = (Entry) arg;
                return new PlaylistSource(null, null, null, null, 15);
            }
            case 24:
            {
                Entry entry = (Entry) arg;
                TimeshiftProvider provider = new TimeshiftProvider();
                provider.archiveHours = 72;
                return provider;
            }
            case 25:
            {
                Entry entry = (Entry) arg;
                return new StalkerPortalSource(null, null, null, 63);
            }
            case 26:
            {
                Entry entry = (Entry) arg;
                return new XtreamPlaylist(null);
            }
            case 27:
            {
                // Identity on strings; a non-String argument throws ClassCastException.
                return (String) arg;
            }
            case 28:
            {
                Channel channel = (Channel) arg;
                // True when the channel carries an EPG channel id.
                return channel.epgChannelId != null;
            }
            default:
            {
                // Any caseId above 28 or below 0 lands here. The result is true only if the
                // program's channel is found, is time-shifted, and its expiry time is at or before
                // the program's end. Example: expiry 1000 with to 1200 gives true, while to 900
                // gives false.
                WatchedPayload.WatchedItem item = (WatchedPayload.WatchedItem) arg;
                Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, item.program.channelId);
                if (channel != null) {
                    if (channel.timeShifted && channel.getExpiryTime() <= item.program.to) {
                        return true;
                    }
                }
                return false;
            }
        }
    }
}
