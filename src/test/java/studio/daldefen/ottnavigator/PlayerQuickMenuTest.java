package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.BreadCrumb;
import app.activity.PipController;
import app.epg.ArchiveCache;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.framerate.PlayerLaunchRunnable;
import app.playlist2.LocalProvider;

import player.ExoVideoBackend;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The player's MENU sheet on a catchup (time-shifted) channel after Account Setup: the info panel stays for its
 * default 5 seconds, "Live broadcast" offers "Start from the beginning" and its sheet's rows play the programme on
 * air from its archive address, and the other entries do what their actions do. Pictures of the sheet at 960x540
 * and 1920x1080 go to target/quick-menu-*.png, of the info panel (OK) to target/screens/player-info-*.png, of the
 * picture-in-picture window (its default size, and a larger choice of its size row) to target/screens/pip-*.png, of
 * the window's codec sheet to target/quick-menu-pip-codec-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayerQuickMenuTest {

    static View menu(PlayerActivity player) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        PlayerPlaysChannelTest.press(player, KeyEvent.KEYCODE_MENU);
        View sheet = ArchiveAndPlaylistsCardsTest.latestAfter(before).getWindow().getDecorView();
        FilmsTest.waitFor(() -> AppStart.dump(sheet).contains("\"" + player.getString(R.string.channel_main) + "\""));
        return sheet;
    }

    /** Clicks the row named text in view once the sheet shows it, scrolling its list down as a user would. */
    static void click(View view, String text) throws InterruptedException {
        FilmsTest.waitFor(() -> {
            if (AppStart.dump(view).contains("\"" + text + "\"")) {
                return true;
            }
            for (View list : view.getTouchables()) {
                if (list.getParent() instanceof RecyclerView) {
                    ((RecyclerView) list.getParent()).scrollBy(0, 200);
                    break;
                }
            }
            return false;
        });
        AppStart.click(view, text);
    }

    /** Clicks the row named text in view and returns the dialog that it opens. */
    static View open(View view, String text) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        click(view, text);
        return ArchiveAndPlaylistsCardsTest.latestAfter(before).getWindow().getDecorView();
    }

    /**
     * On the player's screen, of screenWidth x screenHeight, the picture-in-picture window is width x height at x,y.
     * A picture of the screen, in which the test outlines the window (its video surface draws nothing here).
     */
    static void pipWindow(PlayerActivity player, int screenWidth, int screenHeight, int width, int height, int x, int y, String name) throws Exception {
        View decor = player.getWindow().getDecorView();
        ScreensDrawTest.layOut(decor, screenWidth, screenHeight);
        View window = player.findViewById(R.id.pip);
        ScreensDrawTest.shown(decor, window);
        int[] at = new int[2];
        window.getLocationInWindow(at);
        assertEquals(width + "x" + height + " at " + x + "," + y, window.getWidth() + "x" + window.getHeight() + " at " + at[0] + "," + at[1]);
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(screenWidth, screenHeight, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Canvas canvas = new android.graphics.Canvas(bitmap);
        decor.draw(canvas);
        android.graphics.Paint outline = new android.graphics.Paint();
        outline.setStyle(android.graphics.Paint.Style.STROKE);
        outline.setStrokeWidth(4);
        outline.setColor(0xFFFFD600);
        canvas.drawRect(at[0] + 2, at[1] + 2, at[0] + width - 2, at[1] + height - 2, outline);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/screens/" + name + ".png")) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void menuEntriesRunTheirActions() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            String b = provider.base;
            // The show on air (Live Now) began half an hour ago, so that it stays on air for the whole test, whenever it runs.
            long onAir = System.currentTimeMillis() / 1000 * 1000 - 1800_000L;
            List<String> archiveQueries = new CopyOnWriteArrayList<>();
            provider.server.createContext("/arc/one", exchange -> {
                archiveQueries.add(exchange.getRequestURI().getRawQuery());
                exchange.sendResponseHeaders(404, -1);
            });
            provider.serve("/one.m3u8", PlayerPlaysChannelTest.hls("one0.aac")).serve("/two.m3u8", PlayerPlaysChannelTest.hls("one0.aac"));
            provider.serve("/guide.xml", LocalProvider.xmltv(onAir - 3 * 3600_000L, "Morning Show", "Noon Report", "Lunch Talk", "Live Now"));
            MainActivity activity = AppStart.setUpAccount(provider, "#EXTM3U max-conn=\"2\" url-tvg=\"" + b + "/guide.xml\"\n"
                    + "#EXTINF:-1 tvg-id=\"one\" catchup=\"default\" catchup-days=\"1\" catchup-source=\"" + b
                    + "/arc/one?from={utc}&to={utcend}\" group-title=\"News\",First News\n" + b + "/one.m3u8\n"
                    + "#EXTINF:-1 group-title=\"News\",Second News\n" + b + "/two.m3u8\n");
            // The guide's refresh timer ran on the executor that the build-code check shut down: the test starts it.
            app.epg.EpgLoader.getRefreshState(false);
            FilmsTest.waitFor(() -> provider.requests.get("/guide.xml").get() > 0
                    && !ArchiveCache.collectEntries(Dispatcher.fetchTask.items.get(0), false, 6).isEmpty());

            // The catchup channel plays live, as the channel list starts it.
            Channel first = Dispatcher.fetchTask.items.get(0);
            new PlayerLaunchRunnable(activity, 0, first, null, new BreadCrumb(first.group.key, first.searchKey), 0L, 0, null, false).run();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            PlayerPlaysChannelTest.openGate();
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/one.m3u8") > 0);
            // A fresh install shows the info panel for ShowHudFor's default of 5 seconds.
            assertEquals(5000L, player.effectController.hudTimeoutMs);
            // OK: the info panel shows the channel's name and its Menu button on the screen.
            PlayerPlaysChannelTest.press(player, KeyEvent.KEYCODE_DPAD_CENTER);
            View decor = player.getWindow().getDecorView();
            FilmsTest.waitFor(() -> "First News".contentEquals(((android.widget.TextView) player.findViewById(R.id.playing_channel_name)).getText()));
            ScreensDrawTest.atBothSizes(decor, "player-info", () -> ScreensDrawTest.shown(decor,
                    player.findViewById(R.id.playing_channel_name), player.findViewById(R.id.player_menu_button)));

            // MENU: the live time-shifted channel offers to start the programme on air from the beginning.
            View sheet = menu(player);
            String rows = AppStart.dump(sheet);
            assertTrue(rows, rows.contains("\"" + player.getString(R.string.live_broadcast) + "\"")
                    && rows.contains("\"" + player.getString(R.string.start_from_the_beginning) + "\""));
            ArchiveAndPlaylistsCardsTest.pictures(player.getWindow().getDecorView(), sheet, "quick-menu");

            // Its sheet: "Watch from the start" plays the programme on air from its archive address.
            View start = open(sheet, player.getString(R.string.live_broadcast));
            PlayerPlaysChannelTest.openGate();
            click(start, player.getString(R.string.watch_from_the_start));
            PlayerPlaysChannelTest.runUntil(() -> !archiveQueries.isEmpty());
            assertEquals("from=" + onAir / 1000 + "&to=" + (onAir / 1000 + 3600), archiveQueries.get(0));
            assertTrue(player.session.isArchive());

            // In the archive, "Go to live" plays the channel live again.
            int live = PlayerPlaysChannelTest.count(provider, "/one.m3u8");
            PlayerPlaysChannelTest.openGate();
            click(menu(player), player.getString(R.string.seek_to_live));
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/one.m3u8") > live);
            assertTrue(player.session.isLive());

            // "Play from here" plays the programme on air a minute behind live, from its archive address too.
            start = open(menu(player), player.getString(R.string.live_broadcast));
            PlayerPlaysChannelTest.openGate();
            click(start, player.getString(R.string.play_from_here));
            PlayerPlaysChannelTest.runUntil(() -> archiveQueries.size() > 1);
            assertEquals(archiveQueries.get(0), archiveQueries.get(1));
            PlayerPlaysChannelTest.runUntil(() -> player.session.isArchive());
            assertTrue(player.session.isArchive());
            PlayerPlaysChannelTest.openGate();
            click(menu(player), player.getString(R.string.seek_to_live));
            PlayerPlaysChannelTest.runUntil(() -> player.session.isLive());

            // The decoder: ExoPlayer 1 plays the channel and is kept for it; the engine it replaces is released.
            app.player2.VideoPlayerView replaced = (app.player2.VideoPlayerView) player.player;
            View decoders = open(menu(player), player.getString(R.string.channel_codec_switch));
            PlayerPlaysChannelTest.openGate();
            click(decoders, player.getString(R.string.pref_value_player_device_exoplayer1));
            PlayerPlaysChannelTest.runUntil(() -> player.player instanceof app.player.ExoPlayerEngine);
            assertEquals(app.player.ExoPlayerEngine.class, player.player.getClass());
            assertEquals(Integer.valueOf(6), first.getChannelEntry().codec);
            assertNull(replaced.player);

            // The audio delay and the stretch across are kept for the channel; the stretch opens the stream again.
            click(open(menu(player), player.getString(R.string.audio_delay)), "+250 ms");
            assertEquals(Integer.valueOf(250), first.getChannelEntry().audioDelay);
            int stretched = PlayerPlaysChannelTest.count(provider, "/one.m3u8");
            PlayerPlaysChannelTest.openGate();
            click(open(menu(player), player.getString(R.string.scale)), "\u2194 125%");
            assertEquals(125, first.getChannelEntry().extras.get("sx"));
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/one.m3u8") > stretched);
            assertTrue(PlayerPlaysChannelTest.count(provider, "/one.m3u8") > stretched);
            // The stretch in use is ticked, not marked "Full version", and runs too: the stream opens again.
            View scale = open(menu(player), player.getString(R.string.scale));
            assertTrue(!AppStart.dump(scale).contains(player.getString(R.string.w_true)));
            int ticked = PlayerPlaysChannelTest.count(provider, "/one.m3u8");
            PlayerPlaysChannelTest.openGate();
            click(scale, "\u2194 125%");
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/one.m3u8") > ticked);

            // Dim opens the dimmer; the channel entry opens the channel's menu.
            open(menu(player), player.getString(R.string.dim_the_picture));
            ShadowDialog.getLatestDialog().dismiss();
            String channelMenu = AppStart.dump(open(menu(player), player.getString(R.string.channel_main)));
            assertTrue(channelMenu, channelMenu.contains("First News"));
            ShadowDialog.getLatestDialog().dismiss();

            // Picture-in-picture › Picture-in-picture › Second News (a paid feature, and its module's switch: the test's own
            // calls) on a 960x540 screen: the channel's stream is requested and it shows in the top right corner in a window
            // of PictureInPictureSize's default, 25 % of the screen each way; its entry closes it.
            BaseApplication.instance.component.valid = true;
            app.menu.Settings2.PrefsWriter.set(null, app.menu.Settings2.ModulePiP, true);
            PipController pip = (PipController) player.pipController.getValue();
            String pipTitle = player.getString(R.string.picture_in_picture);
            RuntimeEnvironment.setQualifiers("+w960dp-h540dp");
            int asked = PlayerPlaysChannelTest.count(provider, "/two.m3u8");
            // The sheet's first row, of that name (the sheet's title reads the same).
            View picker = open((View) open(menu(player), pipTitle).findViewById(R.id.item_subtitle).getParent(), pipTitle);
            FilmsTest.waitFor(() -> AppStart.dump(picker).contains("\"Second News\""));
            // The list drops clicks within a second of its opening.
            Thread.sleep(1100);
            PlayerPlaysChannelTest.openGate();
            AppStart.click(picker, "Second News");
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/two.m3u8") > asked && pip.isShown());
            assertEquals(Dispatcher.fetchTask.items.get(1), pip.getCurrentItem());
            pipWindow(player, 960, 540, 240, 135, 720, 0, "pip-960");
            click(open(menu(player), pipTitle), player.getString(R.string.press_back_to_leave_picture_in_pictu));
            assertTrue(!pip.isShown());
            // On a 1920x1080 screen the entry shows the window's last channel again, 25 % of the screen each way; its size
            // row's larger choice, 40 %, gives a larger window.
            RuntimeEnvironment.setQualifiers("+w1920dp-h1080dp");
            int reopened = PlayerPlaysChannelTest.count(provider, "/two.m3u8");
            click((View) open(menu(player), pipTitle).findViewById(R.id.item_subtitle).getParent(), pipTitle);
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/two.m3u8") > reopened && pip.isShown());
            pipWindow(player, 1920, 1080, 480, 270, 1440, 0, "pip-1920");
            click(open(open(menu(player), pipTitle), player.getString(R.string.picture_in_picture_size)), "40%");
            pipWindow(player, 1920, 1080, 768, 432, 1152, 0, "pip-40-1920");
            ShadowDialog.getLatestDialog().dismiss();
            // Its position row: Bottom left moves the window there at once and its sheet of eight places comes back (its
            // picture); on a 960x540 screen a pick in it, Bottom right, places the window for that screen.
            click(open(open(menu(player), pipTitle), player.getString(R.string.picture_in_picture_position)), "Bottom left");
            pipWindow(player, 1920, 1080, 768, 432, 0, 648, "pip-position-1920");
            View positions = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ArchiveAndPlaylistsCardsTest.pictures(player.getWindow().getDecorView(), positions, "pip-position-sheet");
            RuntimeEnvironment.setQualifiers("+w960dp-h540dp");
            click(positions, "Bottom right");
            pipWindow(player, 960, 540, 384, 216, 576, 324, "pip-position-960");
            ShadowDialog.getLatestDialog().dismiss();
            // Its codec row: a pick, ExoPlayer (old), is stored and ticked, and the window's channel opens again with it.
            String codecTitle = player.getString(R.string.picture_in_picture_codec), exo = player.getString(R.string.exoplayer_old);
            assertTrue(!(pip.player instanceof ExoVideoBackend));
            int recoded = PlayerPlaysChannelTest.count(provider, "/two.m3u8");
            PlayerPlaysChannelTest.openGate();
            click(open(open(menu(player), pipTitle), codecTitle), exo);
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/two.m3u8") > recoded && pip.isShown());
            assertEquals("exo1", app.menu.Settings2.PictureInPictureCodec.getString(true));
            assertTrue(pip.player instanceof ExoVideoBackend && !pip.useVideoView);
            assertEquals(Dispatcher.fetchTask.items.get(1), pip.getCurrentItem());
            View codecs = open(open(menu(player), pipTitle), codecTitle);
            assertEquals(app.channel.actions.UiUtils.codeFor(true), ArchiveAndPlaylistsCardsTest.mark(codecs, exo));
            ArchiveAndPlaylistsCardsTest.pictures(player.getWindow().getDecorView(), codecs, "quick-menu-pip-codec");
            ShadowDialog.getLatestDialog().dismiss();
            click(open(menu(player), pipTitle), player.getString(R.string.press_back_to_leave_picture_in_pictu));
            assertTrue(!pip.isShown());

            // Recent channels: a channel watched before (its view count, which the alternatives' switch counts; no play
            // path counts it yet, so the test counts it by its own call) is listed in the menu and plays from it.
            Dispatcher.fetchTask.select(Dispatcher.fetchTask.items.get(1));
            int again = PlayerPlaysChannelTest.count(provider, "/two.m3u8");
            View recent = menu(player);
            ArchiveAndPlaylistsCardsTest.pictures(player.getWindow().getDecorView(), recent, "quick-menu-recent");
            PlayerPlaysChannelTest.openGate();
            click(recent, "Second News");
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/two.m3u8") > again);
            assertTrue(PlayerPlaysChannelTest.count(provider, "/two.m3u8") > again);

            // "Channel list" lists the playing channel's group; a click plays another of its channels.
            View list = open(menu(player), player.getString(R.string.channel_list));
            FilmsTest.waitFor(() -> AppStart.dump(list).contains("\"Second News\""));
            int back = PlayerPlaysChannelTest.count(provider, "/one.m3u8");
            // The list drops clicks within a second of its opening.
            Thread.sleep(1100);
            PlayerPlaysChannelTest.openGate();
            AppStart.click(list, "First News \u2013 Live Now");
            PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/one.m3u8") > back);
            assertEquals(first, player.session.channel);

            // "Search" opens the app's search over the player (a paid feature: the test's own call opens its gate).
            BaseApplication.instance.component.valid = true;
            Dialog before = ShadowDialog.getLatestDialog();
            click(menu(player), player.getString(R.string.search));
            Dialog search = ArchiveAndPlaylistsCardsTest.latestAfter(before);
            android.widget.EditText query = search.findViewById(R.id.search_query);
            query.setText("lunch");
            query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            FilmsTest.waitFor(() -> AppStart.dump(search.getWindow().getDecorView()).contains("Lunch Talk"));
            assertTrue(!player.isFinishing());
        }
    }
}
