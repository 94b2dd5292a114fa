package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import app.activity.BreadCrumb;
import app.actions.PlayerClickListener;
import app.activity.PipController;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.framerate.PlayerLaunchRunnable;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import player.ExoVideoBackend;
import player.HlsVideoBackend;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * A channel opened as the channel list opens it plays its HLS stream from 127.0.0.1 with the default decoder and with
 * "exo1": CH+ plays the next channel, a channel answering 404 shows the error, the menu's Tracks lists the tracks, and
 * the PiP window takes the chosen decoder.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerPlaysChannelTest {

    /** A stream of one long packed-audio (ADTS, AAC stereo 44.1 kHz) segment. */
    static String hls(String segment) {
        return "#EXTM3U\n#EXT-X-TARGETDURATION:600\n#EXT-X-MEDIA-SEQUENCE:0\n#EXTINF:600.0,\n" + segment + "\n#EXT-X-ENDLIST\n";
    }

    static byte[] adts() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int length = 7 + 32;
        for (int i = 0; i < 20; i++) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xF1, 0x50, (byte) 0x80, (byte) (length >> 3), (byte) (((length & 7) << 5) | 0x1F), (byte) 0xFC}, 0, 7);
            out.write(new byte[32], 0, 32);
        }
        return out.toByteArray();
    }

    static int count(LocalProvider provider, String path) {
        return provider.requests.computeIfAbsent(path, p -> new AtomicInteger()).get();
    }

    /** Lets the main looper (and with it the player's clock) run until done or 60 s passed. */
    static void runUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 60_000; System.currentTimeMillis() < end && !done.getAsBoolean(); ) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** The test's own call before each start: the integrity checks close the playback gate again and again. */
    static void openGate() {
        Dispatcher.scheduled = false;
    }

    static void press(PlayerActivity player, int keyCode) {
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
    }

    @Test
    public void channelsPlayWithTheDefaultDecoderAndExo1() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            byte[] segment = adts();
            AtomicInteger segments = provider.requests.computeIfAbsent("/one0.aac", p -> new AtomicInteger());
            provider.server.createContext("/one0.aac", exchange -> {
                segments.incrementAndGet();
                exchange.sendResponseHeaders(200, segment.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(segment);
                }
            });
            // The channel list's activity starts the app's launch steps; their checks come first: the build-code checks
            // shut the executor down, which drops the gate closings still pending on it.
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            AppStart.awaitBuildCheck();
            provider.serve("/one.m3u8", hls("one0.aac")).serve("/two.m3u8", hls("one0.aac"));
            provider.serve("/list.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"News\",First News\n" + provider.base + "/one.m3u8\n"
                    + "#EXTINF:-1 group-title=\"News\",Second News\n" + provider.base + "/two.m3u8\n"
                    + "#EXTINF:-1 group-title=\"News\",Third News\n" + provider.base + "/three.m3u8\n").load("/list.m3u");

            for (String codec : new String[]{"hard", "exo1"}) {
                Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.Codec, codec);
                int playlists = count(provider, "/one.m3u8");
                int segmentsBefore = segments.get();
                // The intent the channel list starts the player with.
                Channel first = Dispatcher.fetchTask.items.get(0);
                new PlayerLaunchRunnable(list, 0, first, null, new BreadCrumb(first.group.key, first.searchKey), 0L, 0, null, false).run();
                Intent intent = shadowOf(list).getNextStartedActivity();
                openGate();
                PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
                runUntil(() -> segments.get() > segmentsBefore);
                assertEquals(codec, playlists + 1, count(provider, "/one.m3u8"));
                assertTrue(codec, segments.get() > segmentsBefore);

                // State ticks no longer reopen the stream: through 3 s of ticks the playlist is not asked again.
                for (int i = 0; i < 30; i++) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    Thread.sleep(10);
                }
                assertEquals(codec, playlists + 1, count(provider, "/one.m3u8"));

                // Tracks (the info dialog's tracks button), Audio: the stream's one audio track, in stereo.
                new PlayerClickListener(player, 1).onClick(null);
                LocalProvider.idle();
                String audio = BaseApplication.instance.getString(2131952221);
                View tracks = ShadowDialog.getLatestDialog().getWindow().getDecorView();
                AppStart.click(tracks, audio + " (1)");
                String audioTracks = AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView());
                assertTrue(codec + audioTracks, audioTracks.toLowerCase().contains("stereo"));
                ShadowDialog.getLatestDialog().dismiss();

                // CH+ plays the second channel and the HUD names it.
                int second = count(provider, "/two.m3u8");
                openGate();
                press(player, KeyEvent.KEYCODE_CHANNEL_UP);
                runUntil(() -> count(provider, "/two.m3u8") > second);
                assertTrue(codec, count(provider, "/two.m3u8") > second);
                String screen = AppStart.dump(player.getWindow().getDecorView());
                assertTrue(codec + screen, screen.contains("Second News"));

                // The third channel answers 404: the app's error text shows.
                openGate();
                press(player, KeyEvent.KEYCODE_CHANNEL_UP);
                String error = "404 " + BaseApplication.instance.getString(R.string.serviceUnavailable);
                View decor = player.getWindow().getDecorView();
                runUntil(() -> AppStart.dump(decor).contains(error));
                assertTrue(codec + AppStart.dump(decor), AppStart.dump(decor).contains(error));

                // The PiP window takes the chosen decoder (shown as the "channel2" extra shows it: the menu's PiP row
                // is there only with a second playlist source).
                PipController pip = (PipController) player.pipController.getValue();
                pip.show(first);
                ShadowLooper.idleMainLooper();
                assertEquals(codec, "exo1".equals(codec) ? ExoVideoBackend.class : HlsVideoBackend.class, pip.player.getClass());
                pip.stopPlayback();
                player.finish();
                ShadowLooper.idleMainLooper();
            }
        }
    }
}
