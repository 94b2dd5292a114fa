package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.HorizontalGridView;

import app.playlist2.LocalProvider;
import app.playlist3.VodItem;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * Series from the account's JSON film list, walked from the Series card: a series' Episodes button leaves its seasons
 * as they were, the end of a season's last episode offers the next season's first, a named episode resumes where it was
 * left and offers the next one, and a film whose address answers 404 shows its error without a burst of requests.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesEpisodesTest {
    /** A series of two seasons of two episodes, each at /{name}{season}{episode}.mp4, named by titles when given. */
    static String series(LocalProvider provider, String name, String... titles) {
        StringBuilder json = new StringBuilder("{\"name\":\"" + name + "\",\"category\":\"Krimi\",\"seasons\":[");
        for (int s = 1; s <= 2; s++) {
            json.append(s > 1 ? "," : "").append("{\"season\":").append(s).append(",\"episodes\":[");
            for (int e = 1; e <= 2; e++) {
                provider.serve("/" + name + s + e + ".mp4", "x");
                String title = titles.length > 0 ? ",\"name\":\"" + titles[(s - 1) * 2 + e - 1] + "\"" : "";
                json.append(e > 1 ? "," : "").append("{\"episode\":").append(e).append(title)
                        .append(",\"video\":\"").append(provider.base).append('/').append(name).append(s).append(e).append(".mp4\"}");
            }
            json.append("]}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void episodesNextSeasonNamedEpisodesAndA404Film() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            AtomicInteger broken = provider.requests.computeIfAbsent("/broken.mp4", p -> new AtomicInteger());
            provider.server.createContext("/broken.mp4", exchange -> {
                broken.incrementAndGet();
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            });
            provider.serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, "list_type=players", "{\"films\":["
                    + series(provider, "Leuchtturm") + "," + series(provider, "Hafenwache", "Sturm", "Flut", "Nebel", "Eis")
                    // Insel's first season has its first episode alone.
                    + "," + series(provider, "Insel").replaceFirst(",\\{\"episode\":2[^}]*}", "")
                    + ",{\"name\":\"Broken\",\"category\":\"Action\",\"video\":\"" + provider.base + "/broken.mp4\"}]}");
            MainActivity activity = AppStart.setUpAccount(provider, LocalProvider.NEWS_M3U);
            View decor = activity.getWindow().getDecorView();
            FilmsTest.waitFor(() -> AppStart.dump(activity.getActiveFragment().gridContainer).contains("\"Series\""));
            AppStart.click(decor, "Series");
            AppStart.click(decor, "Krimi");

            // Leuchtturm's Episodes show its seasons; S1E2 plays, and the series keeps its two seasons.
            ActivityController<VodPlayActivity> first = playEpisode(activity, "Leuchtturm", 1);
            VodPlaybackController player = first.get().playerHelper;
            VodItem leuchtturm = player.vodInfo.item.parent.parent;
            assertEquals(List.of("Season 1", "Season 2"), leuchtturm.children.stream().map(c -> c.info.title).toList());
            // The player's end event, as ExoPlayer reports it (no screen leads to it): S2E1 is offered, and Confirm plays it.
            new PlaybackStateListener(player).onPlayerStateChanged(true, 4);
            FilmsTest.waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("\"Leuchtturm  №2.1\""));
            AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Confirm");
            FilmsTest.waitFor(() -> provider.requests.get("/Leuchtturm21.mp4").get() > 0 && player.vodInfo.item.info.seasonNumber == 2);
            first.pause().stop().destroy();

            // The end of Insel's S1E1 offers the next season's first episode, not its second.
            ActivityController<VodPlayActivity> single = playEpisode(activity, "Insel", 0);
            new PlaybackStateListener(single.get().playerHelper).onPlayerStateChanged(true, 4);
            FilmsTest.waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("\"Insel  №2.1\""));
            single.pause().stop().destroy();

            // Hafenwache's named S1E1 is found by the player and offers "Flut" at its end; left at 0:45, it resumes there.
            ActivityController<VodPlayActivity> named = playEpisode(activity, "Hafenwache", 0);
            new PlaybackStateListener(named.get().playerHelper).onPlayerStateChanged(true, 4);
            FilmsTest.waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("\"Hafenwache — Flut — №1.2\""));
            named.get().playerHelper.player.seekTo(45_000); // the user's seek, as the seek bar hands it to the player
            named.pause().stop().destroy();
            VodPlaybackController resumed = playEpisode(activity, "Hafenwache", 0).get().playerHelper;
            FilmsTest.waitFor(() -> resumed.player.getCurrentPosition() >= 44_000);

            // A film whose address answers 404, from the Movies card: its error shows after one load's tries (the player's
            // first and ExoPlayer's three retries), and nothing asks for the film again before the retry 2 s after the message.
            activity.onBackPressed();
            AppStart.click(decor, "Movies");
            AppStart.click(decor, "Action");
            AppStart.click(decor, "Broken");
            FilmsTest.waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("#tv_title \"Broken\""));
            AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Play");
            View film = Robolectric.buildActivity(VodPlayActivity.class, FilmsTest.startedActivity(activity)).setup().get().getWindow().getDecorView();
            FilmsTest.waitFor(() -> AppStart.dump(film).contains("Response code: 404"));
            int tries = broken.get();
            for (long until = SystemClock.uptimeMillis() + 1000; SystemClock.uptimeMillis() < until; Thread.sleep(50)) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            assertTrue(tries + " then " + broken.get(), tries <= 4 && broken.get() == tries);
        }
    }

    /** Opens the series' details from the open category, its Episodes, and the card at index of Season 1; returns the started player. */
    static ActivityController<VodPlayActivity> playEpisode(MainActivity activity, String name, int index) throws Exception {
        View previous = ShadowDialog.getLatestDialog() == null ? null : ShadowDialog.getLatestDialog().getWindow().getDecorView();
        AppStart.click(activity.getWindow().getDecorView(), name);
        FilmsTest.waitFor(() -> ShadowDialog.getLatestDialog().getWindow().getDecorView() != previous
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_title) != null);
        AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Episodes");
        ArrayDeque<View> views = new ArrayDeque<>(List.of(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
        for (View view; (view = views.poll()) != null; ) {
            if (view instanceof HorizontalGridView) {
                ((ViewGroup) view).getChildAt(index).performClick();
                break;
            }
            for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) views.add(((ViewGroup) view).getChildAt(i));
        }
        ActivityController<VodPlayActivity> player = Robolectric.buildActivity(VodPlayActivity.class, FilmsTest.startedActivity(activity)).setup();
        FilmsTest.waitFor(() -> player.get().playerHelper.vodInfo.item != null);
        return player;
    }
}
