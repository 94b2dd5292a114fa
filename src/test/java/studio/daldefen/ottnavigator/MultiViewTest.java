package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.rows;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.top;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import java.io.File;
import java.util.List;

import app.activity.BreadCrumb;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.EpgLoader;
import app.epg.model.Channel;
import app.framerate.PlayerLaunchRunnable;
import app.description.ChannelPreviewView;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Multi-view on a TV box, from the start on an M3U account (its paid features opened by the test's own call): Settings ›
 * Other › Home screen › Modules lists the modules by their names, each row of the home screen's page names what it sets
 * (target/screens/home-screen-page-*.png, home-modules-page-*.png), and a click there switches Multi-view on; with the
 * playlist's one connection neither the home's Multi-view card nor the player menu's picture-in-picture entry shows;
 * once the provider's header allows two (max-conn) and the account is saved again, both do. The header's billing site
 * opens inside the app. Multi-view › Add a player › a channel plays it in a new player whose channel title and show (the
 * guide's genre) lie over its video, at 960x540 and 1920x1080 (target/screens/multiview-player-*.png).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MultiViewTest {

    /** The player's MENU sheet, every row laid out. */
    static String playerMenu(PlayerActivity player) throws InterruptedException {
        PlayerQuickMenuTest.menu(player);
        String rows = rows();
        ShadowDialog.getLatestDialog().dismiss();
        return rows;
    }

    /** The window of the showing dialog that shows this text. */
    static View showing(String text) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            if (dialog.isShowing() && AppStart.withText(dialog.getWindow().getDecorView(), text) != null) return dialog.getWindow().getDecorView();
        }
        throw new AssertionError("no dialog shows " + text);
    }

    /** Pictures of a settings page at 960x540 and 1920x1080, each row of it shown whole inside the screen. */
    static void pictures(View sheet, String name, String... rows) throws Exception {
        forceLayout(sheet);
        ScreensDrawTest.atBothSizes(sheet, name, () -> {
            View[] views = new View[rows.length];
            for (int i = 0; i < rows.length; i++) views[i] = AppStart.withText(sheet, rows[i]);
            ScreensDrawTest.shown(sheet, views);
        });
    }

    /** Marks every view for a new measure and layout: the rows were last laid out tall by the walk. */
    static void forceLayout(View view) {
        view.forceLayout();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) forceLayout(((ViewGroup) view).getChildAt(i));
    }

    @Test
    public void twoConnectionsOfferMultiViewAndPipAndBillingOpensInTheApp() throws Exception {
        LiveListMenuTest.tvBox();
        try (LocalProvider provider = new LocalProvider()) {
            String b = provider.base, account = "/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD;
            String header = " url-tvg=\"" + b + "/guide.xml\" url-bill=\"" + b + "/bill\"\n";
            String channels = "#EXTINF:-1 group-title=\"News\",First News\n" + b + "/one.m3u8\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",Second News\n" + b + "/two.m3u8\n";
            provider.serve("/one.m3u8", PlayerPlaysChannelTest.hls("one0.aac")).serve("/two.m3u8", PlayerPlaysChannelTest.hls("one0.aac"));
            provider.serve("/guide.xml", LocalProvider.xmltv(System.currentTimeMillis() - 1800_000L, "Morning Show")
                    .replace("</title>", "</title><category>Breakfast news</category>"));
            MainActivity activity = AppStart.setUpAccount(provider, "#EXTM3U" + header + channels);
            View home = activity.getWindow().getDecorView();
            // The guide's refresh timer ran on the executor that the build-code check shut down: the test starts it.
            EpgLoader.getRefreshState(false);
            // The paid features, by the test's own call.
            BaseApplication.instance.component.valid = true;
            FilmsTest.waitFor(() -> AppStart.dump(home).contains("\"TV guide\""));
            // Settings › Other › Home screen › Modules, by the rows' texts: each row names what it sets or opens, and the
            // Multi-view module is switched on there by a click (on a 960x540 and a 1920x1080 screen, pictures of both pages).
            ChannelMenuAndSettingsRowsTest.open(home, "Settings", "\"Other\"");
            SettingsRowTextsTest.clickRow("Other");
            SettingsRowTextsTest.clickRow("Home screen");
            assertTrue(rows(), rows().matches("(?s).*#actionsheet_title \"Home screen\".*\"Playlist \\(update\\)\".*\"Modules\".*#item_header \"Appearance\""
                    + ".*\"Columns\".*\"Buttons \\(\u2190 Left\\)\".*\"Status line: IP address\".*\"Portrait screen \\(phone\\)\".*"));
            String[] page = {"Playlist (update)", "Modules", "Appearance", "Columns", "Buttons (\u2190 Left)", "Buttons (\u2193 Bottom centre)",
                    "Status line: IP address", "Portrait screen (phone)"};
            pictures(top(), "home-screen-page", page);
            SettingsRowTextsTest.clickRow("Modules");
            String[] modules = {"TV", "TV guide", "Archive", "VOD", "VOD (Movies, Series)", "Multi-view", "Picture-in-picture", "Chromecast"};
            assertTrue(rows(), rows().contains("#actionsheet_title \"Modules\"") && !rows().contains("\"Search\"") && !rows().contains("\"Favourites\""));
            pictures(top(), "home-modules-page", modules);
            assertFalse(Settings2.ModuleStudio.getBoolean(true) || Settings2.ModulePiP.getBoolean(true));
            SettingsRowTextsTest.clickRow("Multi-view");
            assertTrue(Settings2.ModuleStudio.getBoolean(true));
            for (int i = 0; i < 10 && ShadowDialog.getLatestDialog().isShowing(); i++) ShadowDialog.getLatestDialog().dismiss();
            // One connection: no Multi-view card, and no picture-in-picture entry in the player's menu.
            assertFalse(AppStart.dump(home), AppStart.dump(home).contains("\"Multi-view\""));
            Channel first = Dispatcher.fetchTask.items.get(0);
            new PlayerLaunchRunnable(activity, 0, first, null, new BreadCrumb(first.group.key, first.searchKey), 0L, 0, null, false).run();
            PlayerPlaysChannelTest.openGate();
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            String pip = "\"" + player.getString(R.string.picture_in_picture) + "\"";
            assertFalse(pip, playerMenu(player).contains(pip));

            // The provider now allows two connections (the header's max-conn); saving the account again reloads it.
            provider.server.removeContext(account);
            provider.serve(account, "#EXTM3U max-conn=\"2\"" + header + channels);
            AppStart.click(home, "Account Setup");
            AppStart.click(top(), "Save");
            FilmsTest.waitFor(() -> AppStart.dump(home).contains("\"Multi-view\""));
            assertTrue(pip, playerMenu(player).contains(pip));
            player.finish();

            // On a TV box the Settings' billing row opens the header's page in the app's own web view.
            ChannelMenuAndSettingsRowsTest.open(home, "Settings", "\"Billing website\"");
            Dialog settings = ShadowDialog.getLatestDialog();
            SettingsRowTextsTest.clickRow("Billing website");
            assertTrue(ShadowDialog.getLatestDialog() != settings && ShadowDialog.getLatestDialog().isShowing());
            ViewGroup column = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(b + "/bill", shadowOf((WebView) column.getChildAt(0)).getLastLoadedUrl());
            ShadowDialog.getLatestDialog().dismiss();
            settings.dismiss();

            // Multi-view › Add a player › News › Second News, on a 960x540 and a 1920x1080 screen: the new player plays, and
            // its channel title and show (the guide's genre of the programme on air) lie over its video.
            FilmsTest.waitFor(() -> ChannelRepository2.getProgram(Dispatcher.fetchTask, Dispatcher.fetchTask.items.get(1), false, 0L, 6).getGenres() != null);
            for (String screen : new String[]{"960dp-h540dp", "1920dp-h1080dp"}) {
                RuntimeEnvironment.setQualifiers("+w" + screen);
                AppStart.click(home, "Multi-view");
                ActivityController<StudioActivity> opened = Robolectric.buildActivity(StudioActivity.class, FilmsTest.startedActivity(activity)).setup();
                StudioActivity studio = opened.get();
                AppStart.click(showing(studio.getString(R.string.add_a_player)), studio.getString(R.string.add_a_player));
                View picker = showing("News");
                AppStart.click(picker, "News");
                FilmsTest.waitFor(() -> AppStart.dump(picker).contains("\"Second News \u2013 Morning Show\""));
                // The list drops clicks within a second of its opening.
                Thread.sleep(1100);
                PlayerPlaysChannelTest.openGate();
                int before = PlayerPlaysChannelTest.count(provider, "/two.m3u8");
                AppStart.click(picker, "Second News \u2013 Morning Show");
                PlayerPlaysChannelTest.runUntil(() -> PlayerPlaysChannelTest.count(provider, "/two.m3u8") > before);
                assertTrue(PlayerPlaysChannelTest.count(provider, "/two.m3u8") > before);
                ChannelPreviewView added = studio.players.get(0);
                assertEquals("Breakfast news", added.getShowTitle().getText().toString());
                View window = studio.getWindow().getDecorView();
                ScreensDrawTest.layOut(window, studio.screenWidth, studio.screenHeight);
                AppStart.writePng(window, new File("target/screens/multiview-player-" + studio.screenWidth + ".png"));
                ScreensDrawTest.shown(added, added.getChannelTitle(), added.getShowTitle());
                ScreensDrawTest.shown(window, added);
                opened.pause().stop().destroy();
            }
        }
    }
}
