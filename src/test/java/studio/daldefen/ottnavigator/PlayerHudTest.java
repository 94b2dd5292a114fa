package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import app.activity.BreadCrumb;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg2.EpgLoadState;
import app.epg2.EpgLoader;
import app.framerate.PlayerLaunchRunnable;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A live channel plays; once its HUD has gone by itself, the HUD shows again when the programme on air changes. */
@RunWith(RobolectricTestRunner.class)
public class PlayerHudTest {
    /** Lets the main looper (the player's timer runs once a minute of it) run 4 s and the clock half a second, steps times. */
    static void run(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            Thread.sleep(500);
        }
    }

    @Test
    public void theHudShowsWhenTheProgrammeOnAirChanges() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            byte[] segment = PlayerPlaysChannelTest.adts();
            AtomicInteger segments = new AtomicInteger();
            provider.server.createContext("/one0.aac", exchange -> {
                segments.incrementAndGet();
                exchange.sendResponseHeaders(200, segment.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(segment);
                }
            });
            Activity list = Robolectric.buildActivity(Activity.class).setup().get();
            AppStart.awaitBuildCheck();
            provider.serve("/one.m3u8", PlayerPlaysChannelTest.hls("one0.aac"))
                    .serve("/list.m3u", "#EXTM3U url-tvg=\"" + provider.base + "/guide.xml\"\n"
                            + "#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",First News\n" + provider.base + "/one.m3u8\n").load("/list.m3u");
            Channel first = Dispatcher.fetchTask.items.get(0);
            new PlayerLaunchRunnable(list, 0, first, null, new BreadCrumb(first.group.key, first.searchKey), 0L, 0, null, false).run();
            Intent intent = shadowOf(list).getNextStartedActivity();
            // The HUD stays 5 s after it was shown.
            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.ShowHudFor, 5);
            PlayerPlaysChannelTest.openGate();
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            PlayerPlaysChannelTest.runUntil(() -> segments.get() > 0);
            // The HUD shown at the start goes by itself.
            for (int i = 0; i < 60 && player.hud.getVisibility() == View.VISIBLE; i++) run(1);

            // The guide comes: "Morning" is on air for another 45 s, then "Noon". The timer's passes note "Morning", and
            // the HUD stays hidden while it lasts.
            long change = System.currentTimeMillis() / 1000 * 1000 + 45_000;
            provider.serve("/guide.xml", LocalProvider.xmltv(change - 3600_000L, "Morning", "Noon"));
            new EpgLoader(new EpgLoadState(false));
            run(6);
            assertEquals(View.GONE, player.hud.getVisibility());
            assertTrue("the walk reached the change too late", System.currentTimeMillis() < change);
            for (long end = change + 120_000; System.currentTimeMillis() < end && player.hud.getVisibility() != View.VISIBLE; ) run(1);
            assertEquals("HUD after the programme changed", View.VISIBLE, player.hud.getVisibility());
        }
    }
}
