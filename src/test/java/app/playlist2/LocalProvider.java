package app.playlist2;

import static org.junit.Assert.assertTrue;

import android.net.Uri;

import app.cast.PlaylistStore;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg2.EpgLoadState;
import app.epg2.EpgLoader;
import app.epg2.EpgSource;
import app.epg2.XmltvParser;

import com.sun.net.httpserver.HttpServer;

import epg2.EpgRecord;

import org.robolectric.shadows.ShadowLooper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BiConsumer;

/**
 * The provider's server for tests: texts served on 127.0.0.1, and an entry of the app's one provider
 * whose playlist the channel updater loads from there into Dispatcher.fetchTask.
 */
public final class LocalProvider implements AutoCloseable {
    /** A playlist of two live channels in group News: First News and Second News. */
    public static final String NEWS_M3U = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",First News\nhttp://127.0.0.1/one.ts\n"
            + "#EXTINF:-1 group-title=\"News\",Second News\nhttp://127.0.0.1/two.ts\n";

    public final HttpServer server;
    public final String base;
    /** Requests by path. */
    public final Map<String, AtomicInteger> requests = new ConcurrentHashMap<>();

    public LocalProvider() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        server.start();
    }

    public LocalProvider serve(String path, String body) {
        AtomicInteger count = requests.computeIfAbsent(path, p -> new AtomicInteger());
        server.createContext(path, exchange -> {
            count.incrementAndGet();
            String[] variant = variants.get(path);
            String query = String.valueOf(exchange.getRequestURI().getRawQuery());
            byte[] bytes = (variant != null && query.contains(variant[0]) ? variant[1] : body).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return this;
    }

    /** The provider's entry for the playlist at path, made active and loaded by the channel updater. */
    public PlaylistStore.Entry load(String path) {
        PlaylistSource source = new PlaylistSource(null, null, null, () -> Uri.parse(base + path), 7);
        PlaylistStore.Entry entry = new PlaylistStore.Entry("sharaclub", "list", PlaylistStore.findProvider(PlaylistStore.INSTANCE, "sharaclub"));
        entry.url = base + path;
        entry.provider = source;
        source.entry = entry;
        source.channel = source.provider = entry;
        PlaylistStore.activeEntries = List.of(entry);
        assertTrue(ChannelRepository2.resolveEntry(Dispatcher.fetchTask, false, null, entry, 1));
        return entry;
    }

    /** Serves and loads a playlist of channel "one" (First News) whose url-tvg is this guide, served at /guide.xml. */
    public PlaylistStore.Entry loadWithGuide(String guide) {
        return serve("/list.m3u", "#EXTM3U url-tvg=\"" + base + "/guide.xml\"\n"
                + "#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",First News\nhttp://127.0.0.1/one.m3u8\n")
                .serve("/guide.xml", guide).load("/list.m3u");
    }

    /** Reads an XMLTV guide (from address) for these channels with the app's parser; each programme goes to sink with its channel. */
    public static void parseGuide(List<Channel> channels, String address, BufferedReader reader, BiConsumer<Channel, EpgRecord> sink) throws Exception {
        EpgLoader.BatchListener listener = new EpgLoader.BatchListener() {
            @Override
            public void onBatchLoaded(Channel channel, List<? extends EpgRecord> list) {
                for (EpgRecord record : list) {
                    sink.accept(channel, record);
                }
            }

            @Override
            public void onRecordLoaded(Channel channel, EpgRecord record) {
                sink.accept(channel, record);
            }
        };
        new XmltvParser(new EpgLoadState(false), new EpgLoadState.ChannelIndex(channels, true), listener,
                new EpgSource(1, address, null, false, false, null, 120), null, null).parse(reader);
    }

    /** Lets the main looper run for half a second. */
    public static void idle() {
        for (int i = 0; i < 5; i++) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** An XMLTV guide of channel "one" (First News): one programme an hour from start on for each title. */
    public static String xmltv(long start, String... titles) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss Z", Locale.US);
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\"?><tv><channel id=\"one\"><display-name>First News</display-name></channel>");
        for (int i = 0; i < titles.length; i++) {
            long from = start + i * 3600_000L;
            xml.append("<programme start=\"").append(f.format(from)).append("\" stop=\"").append(f.format(from + 3600_000L))
                    .append("\" channel=\"one\"><title>").append(titles[i]).append("</title></programme>");
        }
        return xml.append("</tv>").toString();
    }

    /** Serves a small PNG image at path (a channel logo), counted in requests. */
    public LocalProvider servePng(String path) throws IOException {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", png);
        AtomicInteger count = requests.computeIfAbsent(path, p -> new AtomicInteger());
        server.createContext(path, exchange -> {
            count.incrementAndGet();
            exchange.getResponseHeaders().add("Content-Type", "image/png");
            exchange.sendResponseHeaders(200, png.size());
            try (OutputStream out = exchange.getResponseBody()) {
                png.writeTo(out);
            }
        });
        return this;
    }

    /** Per path, a query and the body that serve's requests holding that query get instead. */
    final Map<String, String[]> variants = new ConcurrentHashMap<>();

    /** What serve(path, ...) answers to requests whose query holds query (an account's JSON film list beside its playlist). */
    public LocalProvider serve(String path, String query, String body) {
        variants.put(path, new String[]{query, body});
        return this;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    /** The last request body (a posted form, as sent) of each path that serveKeeping serves. */
    public final Map<String, String> bodies = new ConcurrentHashMap<>();

    /** As serve, and keeps each request's body in bodies (the backup the app's API was asked to store). */
    public LocalProvider serveKeeping(String path, String body) {
        AtomicInteger count = requests.computeIfAbsent(path, p -> new AtomicInteger());
        server.createContext(path, exchange -> {
            bodies.put(path, new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            count.incrementAndGet();
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        return this;
    }
}
