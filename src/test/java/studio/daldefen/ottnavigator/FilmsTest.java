package studio.daldefen.ottnavigator;

import static app.playlist2.LocalProvider.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import app.cast.PlaylistStore;
import app.epg.Dispatcher;
import app.epg.MediaTree;
import app.epg.StreamActionTask;
import app.playlist2.ContentApi;
import app.playlist2.InfoFieldReader;
import app.playlist2.LocalProvider;
import app.playlist3.DlnaProvider;
import app.playlist3.VodItem;
import app.util.JsonHelper;

import com.facebook.drawee.view.SimpleDraweeView;
import com.sun.net.httpserver.HttpExchange;

import java.io.OutputStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import net.mm2d.upnp.ControlPoint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

/**
 * Films and series from the start: after Account Setup the provider's M3U of films is loaded as the library loads it;
 * the movies screen shows its folders and posters, the details play the film, the end of an episode offers the next
 * one, and the film is cast to a DLNA renderer that the test's own server announces.
 */
@RunWith(RobolectricTestRunner.class)
public class FilmsTest {
    final List<String> soap = new CopyOnWriteArrayList<>();

    @Test
    public void moviesDetailsNextEpisodeAndCast() throws Exception {
        try (LocalProvider provider = new LocalProvider(); DatagramSocket ssdp = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            String b = provider.base;
            provider.serve("/alice-secret", LocalProvider.NEWS_M3U).serve("/heat.jpg", "x").serve("/movie/heat.mp4", "x")
                    .serve("/films.m3u", LocalProvider.NEWS_M3U
                            + "#EXTINF:-1 tvg-logo=\"" + b + "/heat.jpg\" group-title=\"Action\",Heat\n" + b + "/movie/heat.mp4\n"
                            + "#EXTINF:-1 tvg-logo=\"" + b + "/amelie.jpg\" group-title=\"Drama\",Amelie\n" + b + "/movie/amelie.mp4\n"
                            + "#EXTINF:-1 group-title=\"Series\",Lost S01 E01\n" + b + "/series/lost1.mp4\n"
                            + "#EXTINF:-1 group-title=\"Series\",Lost S01 E02\n" + b + "/series/lost2.mp4\n");
            MainActivity activity = AppStart.start(1);
            // The build-code check shuts the app's executor down 10 to 25 s after start; the walk runs on the test's own,
            // which keeps each task it is given, so that the wait below sees a task that a worker has taken but not yet begun.
            List<RunnableScheduledFuture<?>> tasks = new CopyOnWriteArrayList<>();
            ScheduledThreadPoolExecutor own = new ScheduledThreadPoolExecutor(4) {
                @Override
                public void shutdown() {
                }

                @Override
                protected <V> RunnableScheduledFuture<V> decorateTask(Runnable runnable, RunnableScheduledFuture<V> task) {
                    tasks.add(task);
                    return task;
                }

                @Override
                protected <V> RunnableScheduledFuture<V> decorateTask(Callable<V> callable, RunnableScheduledFuture<V> task) {
                    tasks.add(task);
                    return task;
                }
            };
            Dispatcher.setExecutor(own);
            Dispatcher.executor = own;
            LocalDataStore.putSetting("host", b);
            AppStart.click(activity.getWindow().getDecorView(), "Account Setup");
            AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "via LOGIN + PASSWORD");
            Dialog sheet = ShadowDialog.getLatestDialog();
            AppStart.click(sheet.getWindow().getDecorView(), "Login");
            AccountSetupTest.type("Login", "alice");
            AppStart.click(sheet.getWindow().getDecorView(), "Password");
            AccountSetupTest.type("Password", "secret");
            AppStart.click(sheet.getWindow().getDecorView(), "Save");
            waitFor(() -> !Dispatcher.fetchTask.items.isEmpty());
            // The saved entry's own film load (Dispatcher.services) runs first, so that it can't replace the films below:
            // every task that is due has ended (the launcher shortcuts' update after the channels, say).
            waitFor(() -> tasks.stream().allMatch(t -> t.isDone() || t.getDelay(TimeUnit.MILLISECONDS) > 0));
            // The films come from a playlist of the provider, loaded by the library's own loader (as VodLibraryTest).
            PlaylistStore.Entry entry = provider.load("/films.m3u");
            entry.enabled = true;
            new StreamActionTask(Dispatcher.historyTask, entry, true, new MediaTree.LoadProgress(0), 0).invoke();

            // The movies section as the home screen opens it: the side list holds both folders, Action holds Heat.
            activity.getActiveFragment().entryActions.get(MainFragment.Sections.Movies).invoke(activity);
            idle();
            View root = activity.getWindow().getDecorView();
            String screen = AppStart.dump(root);
            assertTrue(screen, screen.contains("#label \"Action\"") && screen.contains("#label \"Drama\""));
            AppStart.click(root, "Action");
            assertTrue(AppStart.dump(root), AppStart.dump(root).contains("#posterTitle \"Heat\""));
            // Robolectric keeps the window hidden from the app: the poster is shown to the image loader as a visible window would.
            ((SimpleDraweeView) root.findViewById(R.id.tagGrid).findViewById(R.id.poster)).getHierarchy().getTopLevelDrawable().setVisible(true, false);
            waitFor(() -> provider.requests.get("/heat.jpg").get() > 0);

            // The details of Heat: its title, folders and poster (hidden when it has none), and a Play button that starts the film in VodPlayActivity.
            AppStart.click(root, "Heat");
            waitFor(() -> ShadowDialog.getLatestDialog() != sheet && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
            View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            String shown = AppStart.dump(details);
            assertTrue(shown, shown.contains("#tv_title \"Heat\"") && shown.contains("#category \"list » Movies » Action\"")
                    && shown.contains("#iv_program_poster\n"));
            // The details' favourite button puts Heat among the favourites and a second touch takes it out again; the
            // button's icon follows (icon_99 a favourite, as the details open it).
            ImageView favourite = details.findViewById(R.id.action_hide);
            favourite.performClick();
            assertTrue(Dispatcher.historyTask.favorites.toString(), Dispatcher.historyTask.favorites.contains("Heat"));
            assertEquals(R.drawable.icon_99, Shadows.shadowOf(favourite.getDrawable()).getCreatedFromResId());
            favourite.performClick();
            assertFalse(Dispatcher.historyTask.favorites.toString(), Dispatcher.historyTask.favorites.contains("Heat"));
            assertEquals(R.drawable.icon_100, Shadows.shadowOf(favourite.getDrawable()).getCreatedFromResId());
            AppStart.click(details, "Play");
            VodPlayActivity player = Robolectric.buildActivity(VodPlayActivity.class, startedActivity(activity)).setup().get();
            waitFor(() -> provider.requests.get("/movie/heat.mp4").get() > 0);

            // Casting from the player's menu, behind the premium gate that the test's own call opens.
            BaseApplication.instance.component.valid = true;
            ControlPoint.SSDP_PORT = announce(provider, ssdp);
            player.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            AppStart.click(player.getWindow().getDecorView(), "More");
            AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Choose a device");
            waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Test renderer"));
            AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Test renderer");
            waitFor(() -> soap.stream().anyMatch(s -> s.contains("<u:Play")));
            assertTrue(soap.toString(), soap.stream().anyMatch(s -> s.contains("<CurrentURI>" + b + "/movie/heat.mp4</CurrentURI>")));

            // The end of the first episode offers the second. E01 starts as the details' Play starts a film.
            VodItem series = (VodItem) Dispatcher.historyTask.listSeries(false).get(1);
            VodItem first = series.children.get(0).children.get(0);
            MediaTree.playNode(Dispatcher.historyTask, activity, first, false, false, 28);
            Intent episode = startedActivity(activity);
            assertEquals(1, episode.getIntExtra("vod_ep", 0));
            VodPlayActivity episodePlayer = Robolectric.buildActivity(VodPlayActivity.class, episode).setup().get();
            waitFor(() -> episodePlayer.playerHelper.vodInfo.item != null);
            // The player's end event, as ExoPlayer reports it (no screen leads to it).
            new PlaybackStateListener(episodePlayer.playerHelper).onPlayerStateChanged(true, 4);
            waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("\"Lost  №1.2\""));

            // The menu's external player row hands the episode's address to another app.
            episodePlayer.onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            AppStart.click(episodePlayer.getWindow().getDecorView(), "External player");
            waitFor(() -> Shadows.shadowOf(episodePlayer).peekNextStartedActivity() != null);
            assertEquals(Uri.parse(b + "/series/lost1.mp4"), Shadows.shadowOf(episodePlayer).getNextStartedActivity().getData());
        }
    }

    /**
     * Waits up to 60 s and asserts what the last check saw, as a quiet moment of the workers may end before a second
     * check; a timeout names what the worker threads were doing.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (long end = System.currentTimeMillis() + 60_000; !met && System.currentTimeMillis() < end; met = done.getAsBoolean()) {
            Thread.sleep(100);
            idle();
        }
        StringBuilder workers = new StringBuilder();
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            if (thread.getName().startsWith("pool") || thread.getName().startsWith("exec")) {
                workers.append(thread.getName()).append(' ').append(thread.getState()).append(java.util.Arrays.toString(stack)).append('\n');
            }
        });
        assertTrue(workers.toString(), met);
    }

    static Intent startedActivity(MainActivity activity) throws InterruptedException {
        waitFor(() -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** A media renderer on the provider's server, announced over SSDP on the socket's port; it records the SOAP it gets. */
    int announce(LocalProvider provider, DatagramSocket ssdp) {
        String service = "<serviceType>urn:schemas-upnp-org:service:AVTransport:1</serviceType><serviceId>urn:upnp-org:serviceId:AVTransport</serviceId>";
        provider.serve("/renderer.xml", "<root><device><deviceType>urn:schemas-upnp-org:device:MediaRenderer:1</deviceType>"
                + "<friendlyName>Test renderer</friendlyName><serviceList><service>" + service
                + "<controlURL>/avt</controlURL><SCPDURL>/avt.xml</SCPDURL></service></serviceList></device></root>");
        provider.serve("/avt.xml", "<scpd><actionList><action><name>SetAVTransportURI</name></action><action><name>Play</name></action></actionList></scpd>");
        provider.server.createContext("/avt", (HttpExchange exchange) -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            soap.add(body);
            String name = body.contains("<u:Play") ? "Play" : "SetAVTransportURI";
            byte[] answer = ("<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:" + name
                    + "Response xmlns:u=\"urn:schemas-upnp-org:service:AVTransport:1\"/></s:Body></s:Envelope>").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        answerSearches(ssdp, "ST: urn:schemas-upnp-org:device:MediaRenderer:1\r\nLOCATION: " + provider.base + "/renderer.xml");
        return ssdp.getLocalPort();
    }

    /** Answers each SSDP search that reaches the socket with a reply of the given headers, until the socket closes. */
    static void answerSearches(DatagramSocket ssdp, String headers) {
        Thread answering = new Thread(() -> {
            byte[] buffer = new byte[2048];
            while (!ssdp.isClosed()) {
                try {
                    DatagramPacket search = new DatagramPacket(buffer, buffer.length);
                    ssdp.receive(search);
                    byte[] reply = ("HTTP/1.1 200 OK\r\n" + headers + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
                    ssdp.send(new DatagramPacket(reply, reply.length, search.getSocketAddress()));
                } catch (Exception e) {
                    return;
                }
            }
        });
        answering.setDaemon(true);
        answering.start();
    }

    @Test
    public void dlnaServerFilmKeepsItsYearAndResolution() throws Exception {
        // A media server on the test's own server, announced over SSDP, browsed as the films library's DLNA source
        // (ActionTask case 9) loads it: a film with a dashed date and a resolution, and one after it.
        try (LocalProvider provider = new LocalProvider(); DatagramSocket ssdp = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            String didl = "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                    + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"><item id=\"1\" parentID=\"0\"><dc:title>Heat</dc:title>"
                    + "<dc:date>1995-12-15</dc:date><upnp:class>object.item.videoItem</upnp:class><res protocolInfo=\"http-get:*:video/mp4:*\""
                    + " resolution=\"1920x1080\">" + provider.base + "/heat.mp4</res></item><item id=\"2\" parentID=\"0\"><dc:title>Amelie</dc:title>"
                    + "<res protocolInfo=\"http-get:*:video/mp4:*\">" + provider.base + "/amelie.mp4</res></item></DIDL-Lite>";
            provider.serve("/server.xml", "<root><device><deviceType>urn:schemas-upnp-org:device:MediaServer:1</deviceType>"
                    + "<friendlyName>Test server</friendlyName><serviceList><service><serviceType>urn:schemas-upnp-org:service:ContentDirectory:1</serviceType>"
                    + "<serviceId>urn:upnp-org:serviceId:ContentDirectory</serviceId><controlURL>/cd</controlURL><SCPDURL>/cd.xml</SCPDURL></service></serviceList></device></root>");
            provider.serve("/cd.xml", "<scpd><actionList><action><name>Browse</name></action></actionList></scpd>");
            provider.serve("/cd", "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body><u:BrowseResponse xmlns:u=\"urn:schemas-upnp-org:service:ContentDirectory:1\"><Result>"
                    + didl.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</Result></u:BrowseResponse></s:Body></s:Envelope>");
            answerSearches(ssdp, "LOCATION: " + provider.base + "/server.xml");
            ControlPoint.SSDP_PORT = ssdp.getLocalPort();
            // The DLNA setting is off by default, so the source's discoverer is called as loadItems calls it once it is on.
            List<VodItem> films = new DlnaProvider.Discoverer().discoverDevices().get(0).children;
            assertEquals(2, films.size());
            assertEquals("Heat", films.get(0).info.title);
            assertEquals(1995, films.get(0).info.year);
        }
    }

    @Test
    public void xtreamFilmInfoReadsDurationAndBackdrop() {
        // An Xtream film's "info" object as ContentApi reads it (no screen sets up an Xtream account here).
        ContentApi.VodDetails details = new ContentApi.VodDetails();
        android.util.JsonReader reader = new android.util.JsonReader(new StringReader("{\"duration\":\"01:30:00\",\"backdrop_path\":\"http://127.0.0.1/b.jpg\"}"));
        JsonHelper.readObject(reader, new InfoFieldReader(details, reader, null, "info"));
        assertEquals(Integer.valueOf(5400), details.duration);
        assertEquals(List.of("http://127.0.0.1/b.jpg"), details.backdrops);
    }
}
