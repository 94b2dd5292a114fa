package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.activity.BreadCrumb;
import app.core.AppGlobals;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.framerate.PlayerLaunchRunnable;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * After Account Setup, with HUD type "4 (Top)" (6) and "5 (Top)" (8) stored, a live channel opens in the player and its
 * info panel shows the channel's name and the show on air inside the screen (pictures at 960x540 and 1920x1080 in
 * target/screens/player-hud-type-*.png). Then its HUD goes by itself, stays hidden while the guide's programme lasts,
 * and shows again when the programme on air changes, on the test's own clock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerHudTest {
    /** The test's clock: the app's (System.currentTimeMillis() + AppGlobals.timeOffset, which the HUD, the player's
     *  timer and the guide read) is held to it, and it moves only as tick moves the main looper. */
    static long now;

    /** Lets the main looper and the test's clock run half a second, steps times. */
    static void tick(int steps) throws InterruptedException {
        for (int i = 0; i < steps; i++) {
            now += 500;
            AppGlobals.timeOffset = now - System.currentTimeMillis();
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
    }

    /** HUD type hudType stored, then the channel in the player, as the channel list starts it. */
    static ActivityController<PlayerActivity> play(MainActivity activity, LocalProvider provider, long hudType) throws Exception {
        Settings2.PrefsWriter.set(null, Settings2.HudType, hudType);
        Channel first = Dispatcher.fetchTask.items.get(0);
        new PlayerLaunchRunnable(activity, 0, first, null, new BreadCrumb(first.group.key, first.searchKey), 0L, 0, null, false).run();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        int requested = PlayerPlaysChannelTest.count(provider, "/one.m3u8");
        PlayerPlaysChannelTest.openGate();
        ActivityController<PlayerActivity> controller = Robolectric.buildActivity(PlayerActivity.class, intent).setup();
        PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/one.m3u8") > requested);
        return controller;
    }

    /** The info panel (OK shows it again if it went) with the channel's name and the show on air, inside the screen. */
    static void infoPanel(PlayerActivity player, String name) throws Exception {
        TextView channel = player.hud.findViewById(R.id.playing_channel_name);
        TextView show = player.hud.findViewById(R.id.programme_title);
        FilmsTest.waitFor(() -> {
            if (!player.hud.isShown()) PlayerPlaysChannelTest.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
            return player.hud.isShown() && "First News".contentEquals(channel.getText()) && "Morning".contentEquals(show.getText());
        });
        View decor = player.getWindow().getDecorView();
        ScreensDrawTest.atBothSizes(decor, name, () -> ScreensDrawTest.shown(decor, channel, show));
    }

    @Test
    public void hudTypesShowTheInfoPanelAndTheHudShowsWhenTheProgrammeOnAirChanges() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            // The guide: "Morning" is on air for another 30 minutes of the app's clock, then "Noon".
            long change = System.currentTimeMillis() / 1000 * 1000 + 1800_000L;
            byte[] segment = PlayerPlaysChannelTest.adts();
            provider.server.createContext("/one0.aac", exchange -> {
                exchange.sendResponseHeaders(200, segment.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(segment);
                }
            });
            provider.serve("/one.m3u8", PlayerPlaysChannelTest.hls("one0.aac"))
                    .serve("/guide.xml", LocalProvider.xmltv(change - 3600_000L, "Morning", "Noon"));
            MainActivity activity = AppStart.setUpAccount(provider, "#EXTM3U url-tvg=\"" + provider.base + "/guide.xml\"\n"
                    + "#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",First News\n" + provider.base + "/one.m3u8\n");
            // The guide's refresh timer ran on the executor that the build-code check shut down: the test starts it.
            app.epg.EpgLoader.getRefreshState(false);
            FilmsTest.waitFor(() -> "Morning".equals(ChannelRepository2.findCurrentProgram(Dispatcher.fetchTask, Dispatcher.fetchTask.items.get(0), false, 0L, 0).getTitle()));

            // HUD types 6 and 8 ("4 (Top)" and "5 (Top)") open the player with its info panel. The test stores them by its
            // own call: no screen of this build leads to the HUD type row (Settings › Player display shows it only
            // where AppState.enabled is false, HudOptionLabelFactory 26), while a restored backup may carry either.
            ActivityController<PlayerActivity> top4 = play(activity, provider, 6L);
            infoPanel(top4.get(), "player-hud-type-6");
            top4.pause().stop().destroy();
            PlayerActivity player = play(activity, provider, 8L).get();
            infoPanel(player, "player-hud-type-8");

            // The HUD goes by itself (5 s, the default), once the stream plays.
            for (long end = System.currentTimeMillis() + 120_000; System.currentTimeMillis() < end && player.hud.getVisibility() == View.VISIBLE; ) {
                ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
                Thread.sleep(200);
            }
            assertEquals(View.GONE, player.hud.getVisibility());

            // From here the app's clock is the test's: while "Morning" is on air, the timer's passes (one a minute) note
            // it and the HUD stays hidden.
            now = System.currentTimeMillis() + AppGlobals.timeOffset;
            assertTrue("the walk reached the change too late", now + 61_000 < change);
            tick(122);
            assertEquals(View.GONE, player.hud.getVisibility());

            // The test's clock reaches "Noon": at the timer's next pass the HUD shows, with the new programme.
            now = change;
            TextView show = player.hud.findViewById(R.id.programme_title);
            for (long end = System.currentTimeMillis() + 180_000; System.currentTimeMillis() < end
                    && !(player.hud.getVisibility() == View.VISIBLE && "Noon".contentEquals(show.getText())); ) tick(1);
            assertEquals("HUD after the programme changed", View.VISIBLE, player.hud.getVisibility());
            assertEquals("Noon", show.getText().toString());
        }
    }
}
