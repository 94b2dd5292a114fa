package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.ActivityDialogHandler;
import app.activity.DelegatingCallback;
import app.cast.PlaylistStore;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg2.EpgLoadState;
import app.epg2.EpgLoader;
import app.playlist2.PlaylistSource;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.WL;

/** The playlist's url-tvg guide is loaded by the EPG pass, and the TV guide shows its programmes in the channel rows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WL.class)
public class GuideProgrammesTest {

    @Test
    public void guideRowsShowTheUrlTvgProgrammes() throws Exception {
        AtomicInteger guideRequests = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        serve(server, "/list.m3u", "#EXTM3U url-tvg=\"" + base + "/guide.xml\"\n"
                + "#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",First News\nhttp://127.0.0.1/one.m3u8\n", null);
        serve(server, "/guide.xml", xmltv(), guideRequests);
        server.start();
        try {
            PlaylistSource source = new PlaylistSource(null, null, null, () -> Uri.parse(base + "/list.m3u"), 7);
            PlaylistStore.Entry entry = new PlaylistStore.Entry("sharaclub", "list", PlaylistStore.findProvider(PlaylistStore.INSTANCE, "sharaclub"));
            entry.url = base + "/list.m3u";
            entry.provider = source;
            source.entry = entry;
            source.channel = source.provider = entry;
            PlaylistStore.activeEntries = List.of(entry);
            assertTrue(ChannelRepository2.resolveEntry(Dispatcher.fetchTask, false, null, entry, 1));

            // One EPG pass, as the EPG runner's refresh starts it once channels are in.
            EpgLoadState state = new EpgLoadState(false);
            new EpgLoader(state);
            assertEquals(state.log.toString(), 1, guideRequests.get());

            // The guide as the home screen opens it, with no group chosen before.
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new GuideDialog(false, null, null, new ActivityDialogHandler(activity, 0), new DelegatingCallback(0, activity)).show2(activity);
            RecyclerView rows = null;
            List<String> texts = new ArrayList<>();
            for (int i = 0; i < 100 && !texts.contains("Noon"); i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
                if (ShadowDialog.getLatestDialog() != null) rows = ShadowDialog.getLatestDialog().findViewById(R.id.info_tracks);
                if (rows == null) continue;
                layout(rows);
                texts.clear();
                collect(rows, texts);
            }
            assertTrue(texts.toString(), texts.contains("First News") && texts.contains("Morning") && texts.contains("Noon"));
        } finally {
            server.stop(0);
        }
    }

    /** Two programmes of channel "one": the current hour and the next. */
    static String xmltv() {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyyMMddHHmmss Z", java.util.Locale.US);
        long hour = 3600_000L;
        long now = System.currentTimeMillis() / hour * hour;
        return "<?xml version=\"1.0\"?><tv><channel id=\"one\"><display-name>First News</display-name></channel>"
                + "<programme start=\"" + f.format(now) + "\" stop=\"" + f.format(now + hour) + "\" channel=\"one\"><title>Morning</title></programme>"
                + "<programme start=\"" + f.format(now + hour) + "\" stop=\"" + f.format(now + 2 * hour) + "\" channel=\"one\"><title>Noon</title></programme></tv>";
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

    /** Lays the list and each row's programme list out at a TV size (the dialog window here is a phone's). */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1280, view.getMeasuredHeight());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View child = ((ViewGroup) view).getChildAt(i);
                if (child instanceof RecyclerView) layout(child);
                else if (child instanceof ViewGroup) layoutInner((ViewGroup) child);
            }
        }
    }

    static void layoutInner(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RecyclerView) layout(child);
            else if (child instanceof ViewGroup) layoutInner((ViewGroup) child);
        }
    }

    static void collect(View view, List<String> texts) {
        if (view instanceof TextView) texts.add(String.valueOf(((TextView) view).getText()));
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
