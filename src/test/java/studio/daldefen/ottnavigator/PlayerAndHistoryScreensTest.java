package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.playlist2.LocalProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The film player's screen, the next episode's title and the VOD card's watch history, from the start, laid out at
 * 960x540 and 1920x1080 (pictures under target/screens/): the video fills the player's screen with the title,
 * description, seek bar and Options over it; after "Up next" › Confirm the title names the episode as the first
 * episode's did; the watch history shows the films played.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class PlayerAndHistoryScreensTest {
    @Test
    public void filmPlayerNextEpisodeTitleAndWatchHistory() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            String b = provider.base;
            provider.serve("/heat.mp4", "x");
            provider.serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, "list_type=players", "{\"films\":["
                    + "{\"name\":\"Heat\",\"category\":\"Action\",\"video\":\"" + b + "/heat.mp4\",\"info\":{\"plot\":\"A crew of thieves.\"}},"
                    + SeriesEpisodesTest.series(provider, "Inselwacht", "Ebbe", "Flut", "Sturm", "Nebel") + "]}");
            MainActivity activity = AppStart.setUpAccount(provider, LocalProvider.NEWS_M3U);
            View decor = activity.getWindow().getDecorView();
            MainFragment home = activity.getActiveFragment();
            FilmsTest.waitFor(() -> AppStart.dump(home.gridContainer).contains("\"Movies\""));

            // The film player: the video fills the screen, its title, description, seek bar and Options lie over it.
            AppStart.click(decor, "Movies");
            AppStart.click(decor, "Action");
            AppStart.click(decor, "Heat");
            FilmsTest.waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("#tv_title \"Heat\""));
            AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Play");
            ActivityController<VodPlayActivity> film = Robolectric.buildActivity(VodPlayActivity.class, FilmsTest.startedActivity(activity)).setup();
            FilmsTest.waitFor(() -> provider.requests.get("/heat.mp4").get() > 0);
            View player = film.get().getWindow().getDecorView();
            VodPlaybackController.PlayerViews views = film.get().playerHelper.views;
            ScreensDrawTest.atBothSizes(player, "vod-player", () -> {
                ScreensDrawTest.shown(player, AppStart.withText(player, "Heat"), AppStart.withText(player, "A crew of thieves."),
                        views.seekSlider, AppStart.withText(player, "Options"));
                assertTrue(views.surfaceView.getWidth() == player.getWidth() && views.surfaceView.getHeight() == player.getHeight());
            });
            // OK opens the player's options over the video, beside the title and the seek bar.
            film.get().onKeyUp(KeyEvent.KEYCODE_DPAD_CENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
            ScreensDrawTest.atBothSizes(player, "vod-player-ok", () -> ScreensDrawTest.shown(player, AppStart.withText(player, "Heat"),
                    views.seekSlider, AppStart.withText(views.channelList, "More")));
            film.pause().stop().destroy();
            activity.onBackPressed();

            // "Up next" › Confirm: the player's title names the next episode as the first one's did.
            AppStart.click(decor, "Series");
            AppStart.click(decor, "Krimi");
            ActivityController<VodPlayActivity> first = SeriesEpisodesTest.playEpisode(activity, "Inselwacht", 0);
            VodPlaybackController episodes = first.get().playerHelper;
            FilmsTest.waitFor(() -> "Inselwacht — Ebbe — №1.1".contentEquals(episodes.views.titleView.getText()));
            // The player's end event, as ExoPlayer reports it (no screen leads to it).
            new PlaybackStateListener(episodes).onPlayerStateChanged(true, 4);
            FilmsTest.waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("\"Inselwacht — Flut — №1.2\""));
            AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
            FilmsTest.waitFor(() -> episodes.vodInfo.item.info.episodeNumber == 2 && provider.requests.get("/Inselwacht12.mp4").get() > 0);
            View next = first.get().getWindow().getDecorView();
            ScreensDrawTest.atBothSizes(next, "vod-player-next", () -> ScreensDrawTest.shown(next, AppStart.withText(next, "Inselwacht — Flut — №1.2")));
            first.pause().stop().destroy();
            activity.onBackPressed();

            // VOD › Watch history: the films played, in a list on the screen.
            AppStart.click(decor, "VOD");
            AppStart.click(decor, "Watch history");
            View vod = home.childFragmentRef.get().getView();
            ViewGroup history = vod.findViewById(R.id.cardView);
            FilmsTest.waitFor(() -> AppStart.withText(history, "Heat") != null);
            ScreensDrawTest.atBothSizes(decor, "watch-history", () -> ScreensDrawTest.shown(decor, AppStart.withText(history, "Heat"),
                    AppStart.withText(history, "Inselwacht — Ebbe — №1.1"), AppStart.withText(history, "Inselwacht — Flut — №1.2")));
        }
    }
}
