package app.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import app.dialog.SearchSuggestions;
import kotlin.Pair;

import app.cast.PlaylistStore;
import app.playlist2.LocalProvider;
import app.playlist3.VodItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import studio.daldefen.ottnavigator.MainActivity;

/**
 * A film in the provider's M3U (left out of the live list) reaches the movie library, starts in VodPlayActivity with its
 * playlist's user agent and is recorded in the watch history.
 */
@RunWith(RobolectricTestRunner.class)
public class VodLibraryTest {
    static final String M3U = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",First News\nhttp://127.0.0.1/one.m3u8\n"
            + "#EXTINF:-1 tvg-logo=\"http://127.0.0.1/film.jpg\" group-title=\"Films\",A Film\nhttp://127.0.0.1/film.mp4\n";

    @Test
    public void filmIsListedAndPlaysItsUrl() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            PlaylistStore.Entry entry = provider.serve("/list.m3u", M3U).load("/list.m3u");
            entry.enabled = true;
            entry.attributes.put("ua", "FilmAgent/1");
            assertEquals(1, Dispatcher.fetchTask.items.size());

            MediaTree tree = Dispatcher.historyTask;
            List<VodItem> movies = loadLibrary(entry);
            // The side list shows the film's group-title as a folder; the film, with its logo as poster, is inside.
            VodItem folder = movies.get(movies.size() - 1);
            assertEquals("Films", folder.info.title);
            VodItem film = folder.children.get(0);
            assertEquals("A Film", film.info.title);
            assertEquals("http://127.0.0.1/film.jpg", film.info.category);

            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            MediaTree.playNode(tree, activity, film, false, false, 28);
            Intent started = null;
            for (int i = 0; i < 200 && started == null; i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                started = Shadows.shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull(started);
            assertEquals("http://127.0.0.1/film.mp4", started.getStringExtra("vod_url"));
            // The film knows its playlist: the player gets the playlist's user agent and the film is in the watch history.
            assertEquals("FilmAgent/1", started.getStringExtra("vod_ua"));
            assertEquals("A Film", tree.history.get(tree.history.size() - 1).title);
        }
    }

    @Test
    public void filmOfAPlaylistIsListedAfterAnotherPlaylistsLibraryOnTheSameServer() throws Exception {
        // Two playlists of one server: the first names its library at an address without a file extension (a JSON list,
        // known by its content); the second's films are in the playlist itself, a .m3u, and are read as M3U.
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/films", "{\"data\":[]}");
            loadLibrary(provider.serve("/other.m3u", LocalProvider.NEWS_M3U.replace("#EXTM3U", "#EXTM3U vod-library=\"" + provider.base + "/films\""))
                    .load("/other.m3u"));
            assertTrue(provider.requests.get("/films").get() > 0);

            List<VodItem> movies = loadLibrary(provider.serve("/list.m3u", M3U).load("/list.m3u"));
            VodItem folder = movies.get(movies.size() - 1);
            assertEquals("Films", folder.info.title);
            assertEquals("A Film", folder.children.get(0).info.title);
        }
    }

    /** Enables the playlist, loads its films into the library (StreamActionTask, its part of the library load), lists it. */
    private static List<VodItem> loadLibrary(PlaylistStore.Entry entry) {
        entry.enabled = true;
        MediaTree.LoadProgress progress = new MediaTree.LoadProgress(0);
        progress.total = 1;
        new StreamActionTask(Dispatcher.historyTask, entry, true, progress, 0).invoke();
        return Dispatcher.historyTask.listMovies(false);
    }

    /**
     * The library's search with suggestions (LoadTask, once the list is long enough): a query that is a whole title in
     * other case stops the completion there, so that title stays among the suggestions. The views are given to it as
     * LoadTask gives them.
     */
    @Test
    public void searchSuggestionsKeepATitleTypedInOtherCase() {
        Context context = RuntimeEnvironment.getApplication();
        SearchSuggestions suggestions = new SearchSuggestions(List.of(new Pair<>("Alien", null), new Pair<>("Aliens", null)), null, "Films");
        suggestions.queryView = new TextView(context);
        suggestions.listView = new ListView(context);
        suggestions.listAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        suggestions.gridView = new GridView(context);
        suggestions.gridAdapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        suggestions.queryView.setText("alien");
        suggestions.updateSuggestions(true);
        assertEquals("alien", suggestions.queryView.getText().toString());
        assertEquals(2, suggestions.listAdapter.getCount());
        assertEquals("Alien", suggestions.listAdapter.getItem(0));
    }
}
