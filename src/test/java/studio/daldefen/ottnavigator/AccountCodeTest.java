package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static studio.daldefen.ottnavigator.SettingsRowsTest.top;
import static studio.daldefen.ottnavigator.SettingsRowsTest.waitFor;

import android.view.View;

import app.cast.MultiHostPlaylistUri;
import app.cast.PlaylistStore;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account Setup "via CODE": the provider's API (/api/players.php) answers a wrong code with nothing, and "Error"
 * shows; a good one with the account's login and password, whose playlist loads: the account, its channels and
 * the home's cards for them. With that account's playlist removed, another code's account loads in its place.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountCodeTest {

    static List<String> channels() {
        return Dispatcher.fetchTask.items.stream().map(Channel::getDisplayName).toList();
    }

    static void enterCode(View home, String code) {
        AppStart.click(home, "Account Setup");
        AppStart.click(top(), "via CODE");
        AccountSetupTest.type("PIN", code);
    }

    @Test
    public void codeSetsUpTheAccountAndAWrongOneSaysError() throws Exception {
        try (LocalProvider server = new LocalProvider()) {
            server.serve("/api/players.php", "{}").serve("/api/players.php", "4711", "{\"user\":\"kim\",\"password\":\"lotus5\"}");
            server.serve("/kim-lotus5", LocalProvider.NEWS_M3U);
            server.serve("/lee-iris7", "#EXTM3U\n#EXTINF:-1 group-title=\"Sport\",Sport One\nhttp://127.0.0.1/sport.ts\n");
            MainActivity activity = AppStart.start(1);
            AppStart.awaitBuildCheck();
            LocalDataStore.putSetting("host", server.base);
            View home = activity.getWindow().getDecorView();

            enterCode(home, "1234");
            waitFor(home, "#snackbar_text \"Error\"");
            assertEquals(1, server.requests.get("/api/players.php").get());
            assertTrue(PlaylistStore.entries.isEmpty());

            enterCode(home, "4711");
            FilmsTest.waitFor(() -> channels().equals(List.of("First News", "Second News")));
            assertEquals(1, PlaylistStore.entries.size());
            assertEquals("kim-lotus5", PlaylistStore.entries.get(0).login + "-" + PlaylistStore.entries.get(0).pass);
            waitFor(home, "#title \"TV guide\"");
            assertTrue(AppStart.dump(home).contains("#title \"Archive\""));

            // The playlist removed as the playlists screen removes it; the next code's account loads.
            PlaylistStore.Entry account = PlaylistStore.entries.get(0);
            PlaylistStore.INSTANCE.removeEntry(account, Settings2.PrefsWriter.getPreferences());
            new MultiHostPlaylistUri(account, 5).invoke();
            server.serve("/api/players.php", "5151", "{\"user\":\"lee\",\"password\":\"iris7\"}");
            enterCode(home, "5151");
            FilmsTest.waitFor(() -> channels().equals(List.of("Sport One")));
            assertEquals("lee-iris7", PlaylistStore.entries.get(0).login + "-" + PlaylistStore.entries.get(0).pass);
        }
    }
}
