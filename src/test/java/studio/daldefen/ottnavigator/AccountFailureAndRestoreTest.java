package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static studio.daldefen.ottnavigator.SettingsRowsTest.top;
import static studio.daldefen.ottnavigator.SettingsRowsTest.waitFor;

import android.view.View;

import app.api.ApiClient;
import app.cast.MultiHostPlaylistUri;
import app.cast.PlaylistStore;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import java.net.URLDecoder;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account Setup with a wrong password (the provider answers 404) says that no channels were found and opens
 * the sheet again, where the right password loads the channels; a backup of the playlists, the playlist
 * removed, then the restore's Playlists row: the playlist comes back, is loaded from the provider again and
 * its channels show, and no prompt opens after it.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountFailureAndRestoreTest {

    /** Waits until the account's playlist was asked for again (after before requests) and its channels show. */
    static int waitForChannels(LocalProvider server, int before) throws InterruptedException {
        for (int i = 0; i < 300 && (server.requests.get("/alice-secret").get() <= before || Dispatcher.fetchTask.items.isEmpty()); i++) {
            Thread.sleep(100);
            LocalProvider.idle();
        }
        assertTrue(server.requests.get("/alice-secret").get() > before);
        assertEquals(List.of("First News", "Second News"), Dispatcher.fetchTask.items.stream().map(Channel::getDisplayName).toList());
        return server.requests.get("/alice-secret").get();
    }

    @Test
    public void wrongLoginIsToldAndRestoredPlaylistLoadsItsChannels() throws Exception {
        try (LocalProvider server = new LocalProvider()) {
            server.serve("/alice-secret", LocalProvider.NEWS_M3U).serve("/backup_load", "{\"status\":false}");
            server.serveKeeping("/backup_store", "{\"status\":true,\"code\":\"77\"}");
            System.setProperty(ApiClient.BASE_PROPERTY, server.base);
            MainActivity activity = AppStart.start(1);
            AppStart.awaitBuildCheck();
            LocalDataStore.putSetting("host", server.base);
            View home = activity.getWindow().getDecorView();

            AppStart.click(home, "Account Setup");
            AppStart.click(top(), "via LOGIN + PASSWORD");
            View sheet = top();
            AppStart.click(sheet, "Login");
            AccountSetupTest.type("Login", "alice");
            AppStart.click(sheet, "Password");
            AccountSetupTest.type("Password", "wrong");
            AppStart.click(sheet, "Save");
            waitFor(home, "#snackbar_text \"No channels found\"");
            assertTrue(Dispatcher.fetchTask.items.isEmpty());
            // The sheet is open again, with the login kept: the right password loads the channels.
            sheet = top();
            assertTrue(AppStart.dump(sheet), AppStart.dump(sheet).contains("#item_hint \"alice\""));
            AppStart.click(sheet, "Password");
            AccountSetupTest.type("Password", "secret");
            AppStart.click(sheet, "Save");
            int requests = waitForChannels(server, 0);

            // Settings › Other › Backup code › Back up › All playlists, stored without a password under 77.
            SettingsRowsTest.openBackupCode(home);
            AppStart.click(top(), "Back up");
            AppStart.click(top(), "All playlists");
            waitFor(null, "#actionsheet_title \"Protect the backup with a password?\"");
            Dispatcher.scheduled = false;
            AppStart.click(top(), "Cancel");
            waitFor(home, "#snackbar_text \"77\"");
            String stored = URLDecoder.decode(server.bodies.get("/backup_store").substring("data=".length()), "UTF-8");
            server.serve("/backup_load", "code=77", "{\"status\":true,\"code\":\"" + stored + "\"}");
            // The playlist is removed as the playlists screen removes it: its channels go with it.
            PlaylistStore.Entry account = PlaylistStore.entries.get(0);
            PlaylistStore.INSTANCE.removeEntry(account, Settings2.PrefsWriter.getPreferences());
            new MultiHostPlaylistUri(account, 5).invoke();
            assertTrue(PlaylistStore.entries.isEmpty() && Dispatcher.fetchTask.items.isEmpty());

            // Restore with the code, its Playlists row: the playlist comes back and its channels load.
            SettingsRowsTest.openBackupCode(home);
            AppStart.click(top(), "Restore");
            AccountSetupTest.type("Backup code", "77");
            waitFor(null, "#actionsheet_title \"Restore\"");
            Dispatcher.scheduled = false;
            AppStart.click(top(), "Playlists");
            waitForChannels(server, requests);
            assertEquals(List.of(account), PlaylistStore.activeEntries);
            // No prompt opened after the restore: the restore sheet is still the latest dialog.
            LocalProvider.idle();
            assertTrue(AppStart.dump(top()), AppStart.dump(top()).contains("#actionsheet_title \"Restore\""));
            assertFalse(AppStart.dump(top()).contains("#dialog_title"));
        } finally {
            System.clearProperty(ApiClient.BASE_PROPERTY);
        }
    }
}
