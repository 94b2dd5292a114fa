/*
 * Runs a JDK HttpServer on a free loopback port before each test, recording each request path and
 * any Authorization header. Each test builds a source with MediaSources.createMediaSource and
 * plays it in a PlayerBuilder player until the playlist path appears in that record. Paths ending
 * in .m3u8 get a one-segment HLS playlist and any other path gets 188 zero bytes.
 */
package app.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A stream on 127.0.0.1 opened as ExoPlayerEngine.open does: the app's source, on the app's player. */
@RunWith(RobolectricTestRunner.class)
public class ExoSourceLoadTest {
    /**
     * A finished playlist (ENDLIST) with one 2-second segment, seg0.ts, which the player resolves
     * against the playlist address.
     */
    static final String HLS = "#EXTM3U\n#EXT-X-TARGETDURATION:2\n#EXTINF:2.0,\nseg0.ts\n#EXT-X-ENDLIST\n";

    HttpServer server;
    String base;
    /**
     * Copy-on-write lists, because the server thread appends while the test thread reads.
     */
    final List<String> requested = new CopyOnWriteArrayList<>();
    final List<String> authorizations = new CopyOnWriteArrayList<>();

    @Before
    public void serve() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requested.add(path);
            String authorization = exchange.getRequestHeaders().getFirst("Authorization");
            if (authorization != null) {
                // Only requests that carry the header are kept, so index 0 is the first request
                // that sent credentials.
                authorizations.add(authorization);
            }
            // 188 bytes is one MPEG-TS packet, enough for a segment request to succeed.
            byte[] bytes = path.endsWith(".m3u8") ? HLS.getBytes(StandardCharsets.UTF_8) : new byte[188];
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void stop() {
        server.stop(0);
    }

    @Test
    public void hlsStreamIsBuiltAsHlsAndRequested() throws Exception {
        // The engine's own call: type "?" (detect from the stream), flags 112.
        MediaSource source = MediaSources.createMediaSource(RuntimeEnvironment.getApplication(), base + "/live.m3u8", "?", null, null, null, null, null, 112);
        // The detected type must come out as HLS; any other source class fails here before
        // playback.
        assertTrue(source instanceof HlsMediaSource);

        play(source);
        assertTrue(requested.toString(), requested.contains("/live.m3u8"));
    }

    @Test
    public void credentialsInTheAddressAreSentAsWritten() throws Exception {
        // The password "50%+off" stands in the address as 50%25+off: '+' is itself there, '%' escaped once.
        String url = base.replace("http://", "http://viewer:50%25+off@") + "/live.m3u8";
        MediaSource source = MediaSources.createMediaSource(RuntimeEnvironment.getApplication(), url, "?", null, null, null, null, null, 112);

        play(source);
        assertTrue(requested.toString(), requested.contains("/live.m3u8"));
        // The expected credentials are the decoded text: %25 becomes % and + stays +. The check
        // fails if the escaped form is sent or '+' turns into a space.
        String expected = "Basic " + Base64.getEncoder().encodeToString("viewer:50%+off".getBytes(StandardCharsets.UTF_8));
        assertEquals(expected, authorizations.get(0));
    }

    /** Plays the source in the app's player until the stream is requested, then releases the player. */
    private void play(MediaSource source) throws InterruptedException {
        SimpleExoPlayer player = PlayerBuilder.create(RuntimeEnvironment.getApplication(), null, false, false).player;
        player.setMediaSource(source);
        player.prepare();
        // Polls at most 100 times with a 50 ms sleep, about 5 s, and stops early once the playlist
        // path has been recorded.
        for (int i = 0; i < 100 && !requested.contains("/live.m3u8"); i++) {
            // Runs the main-thread work the player posts so loading can move forward.
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Released even when nothing was requested; the caller's assertion then reports the
        // recorded paths.
        player.release();
    }
}
