package app.playlist2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.cast.PlaylistStore;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.epg2.EpgLoadState;
import app.epg2.EpgLoader;
import app.epg2.EpgSource;
import app.epg2.XmltvParser;
import app.framerate.PlaybackSession;

import com.sun.net.httpserver.HttpServer;

import epg2.EpgRecord;

import java.io.BufferedReader;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import studio.daldefen.ottnavigator.PlayerActivity;

/** A catchup channel of an M3U gets its archive window, and a past programme of its guide its archive address. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveUrlTest {
    static final String M3U = "#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" catchup=\"default\" catchup-days=\"3\""
            + " catchup-source=\"http://127.0.0.1/arc/one?from={utc}&to={utcend}\",First News\nhttp://127.0.0.1/one.m3u8\n";

    @Test
    public void pastProgrammePlaysFromTheCatchupSource() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list.m3u", exchange -> {
            byte[] bytes = M3U.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        PlaylistSource source = new PlaylistSource(null, null, null, () -> Uri.parse(base + "/list.m3u"), 7);
        PlaylistStore.Entry entry = new PlaylistStore.Entry("sharaclub", "list", PlaylistStore.findProvider(PlaylistStore.INSTANCE, "sharaclub"));
        entry.url = base + "/list.m3u";
        entry.provider = source;
        source.entry = entry;
        source.channel = source.provider = entry;
        PlaylistStore.activeEntries = List.of(entry);
        assertTrue(ChannelRepository2.resolveEntry(Dispatcher.fetchTask, false, null, entry, 1));
        server.stop(0);
        Channel channel = Dispatcher.fetchTask.items.get(0);

        // catchup-days="3": the archive reaches three days back.
        assertTrue(channel.timeShifted);
        long back = System.currentTimeMillis() - channel.getExpiryTime();
        assertTrue(back > 71 * 3600_000L && back < 73 * 3600_000L);

        // A programme that ended an hour ago, from the guide.
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmmss Z", java.util.Locale.US);
        long start = System.currentTimeMillis() / 1000 * 1000 - 2 * 3600_000L;
        String xml = "<?xml version=\"1.0\"?><tv><channel id=\"one\"><display-name>First News</display-name></channel><programme start=\""
                + f.format(start) + "\" stop=\"" + f.format(start + 3600_000L) + "\" channel=\"one\"><title>Past</title></programme></tv>";
        List<EpgRecord> records = new ArrayList<>();
        EpgLoader.BatchListener sink = new EpgLoader.BatchListener() {
            @Override
            public void onBatchLoaded(Channel c, List<? extends EpgRecord> list) {
                records.addAll(list);
            }

            @Override
            public void onRecordLoaded(Channel c, EpgRecord record) {
                records.add(record);
            }
        };
        EpgLoadState state = new EpgLoadState(false);
        new XmltvParser(state, new EpgLoadState.ChannelIndex(Dispatcher.fetchTask.items, true), sink,
                new EpgSource(1, "guide.xml", null, false, false, null, 120), null, null).parse(new BufferedReader(new StringReader(xml)));
        TvProgram past = new TvProgram(records.get(0));

        // The player session in archive mode asks the source for the programme's address.
        PlaybackSession session = new PlaybackSession(Robolectric.buildActivity(PlayerActivity.class).get(), channel);
        session.mode = 1;
        session.show = past;
        long s = start / 1000;
        assertEquals("http://127.0.0.1/arc/one?from=" + s + "&to=" + (s + 3600), session.describeProgress(0));
        assertEquals("http://127.0.0.1/arc/one?from=" + (s + 600) + "&to=" + (s + 3600), session.describeProgress(600_000L));
    }
}
