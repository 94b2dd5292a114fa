package app.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.cast.PlaylistStore;
import app.core.AppGlobals;
import app.epg2.EpgLoadState;
import app.playlist2.PlaylistSource;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.WL;

/** The periodic guide refresh loads again once the previous load is over. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WL.class)
public class GuideRefreshTest {

    @Test
    public void secondRefreshLoadsTheGuideAgain() throws Exception {
        AtomicInteger guideRequests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        serve(server, "/list.m3u", "#EXTM3U url-tvg=\"" + base + "/guide.xml\"\n"
                + "#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",First News\nhttp://127.0.0.1/one.m3u8\n", null);
        serve(server, "/guide.xml", "<?xml version=\"1.0\"?><tv><channel id=\"one\"><display-name>First News</display-name></channel></tv>", guideRequests);
        server.start();
        long offset = AppGlobals.timeOffset;
        try {
            PlaylistSource source = new PlaylistSource(null, null, null, () -> Uri.parse(base + "/list.m3u"), 7);
            PlaylistStore.Entry entry = new PlaylistStore.Entry("sharaclub", "list", PlaylistStore.findProvider(PlaylistStore.INSTANCE, "sharaclub"));
            entry.url = base + "/list.m3u";
            entry.provider = source;
            source.entry = entry;
            source.channel = source.provider = entry;
            PlaylistStore.activeEntries = List.of(entry);
            assertTrue(ChannelRepository2.resolveEntry(Dispatcher.fetchTask, false, null, entry, 1));

            EpgLoadState first = refresh();
            assertEquals(first.log.toString(), 1, guideRequests.get());
            // Past the guide's reread rate, the periodic refresh (RefreshAction kind 2) runs again.
            AppGlobals.timeOffset += 3L * 24 * 3600_000L;
            EpgLoadState second = refresh();
            assertTrue(first != second);
            assertEquals(second.log.toString(), 2, guideRequests.get());
        } finally {
            AppGlobals.timeOffset = offset;
            server.stop(0);
        }
    }

    /** One refresh as the periodic step starts it, waited for until the load state is cleared. */
    static EpgLoadState refresh() throws InterruptedException {
        EpgLoadState state = EpgLoader.getRefreshState(false);
        for (int i = 0; i < 200 && AppState.loadingState.getValue() != null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(25);
        }
        assertNull(state.log.toString(), AppState.loadingState.getValue());
        return state;
    }

    static void serve(HttpServer server, String path, String body, AtomicInteger count) {
        server.createContext(path, exchange -> {
            if (count != null) count.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
    }
}
