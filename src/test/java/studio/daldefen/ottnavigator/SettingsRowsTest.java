package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;
import android.view.View;

import app.api.ApiClient;
import app.cast.PlaylistStore;
import app.cast.UpdateChecker;
import app.core.CompressionMode;
import app.epg.Dispatcher;
import app.menu.Settings2;
import app.nullvalue.CodecUtil;
import app.playlist2.LocalProvider;
import app.storage.CacheRecord;
import app.storage.CacheRequest;
import app.storage.DbCache;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;

import org.junit.Test;
import org.msgpack.core.MessagePack;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings rows reached from the home Settings card by their texts: the backup screen's backup of the
 * parts chosen, each Select row named for what its part holds (a part unticked is left out), is stored under the
 * code the server gives, and the screen comes back; its restore asks for the backup's code, then its password, and names a wrong password, and its
 * playlists row brings back the playlist of the backup stored before; the version row (one of the
 * rows the application variant adds) asks the update server for the description once.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsRowsTest {

    /** Settings › Other › Backup code, from the home screen. */
    static void openBackupCode(View home) {
        AppStart.click(home, "Settings");
        AppStart.click(top(), "Other");
        AppStart.click(top(), "Backup code");
    }

    static View top() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Lets the app's threads and the main looper run until the view (null: the latest dialog) shows the line, up to 60 s. */
    static void waitFor(View view, String line) throws InterruptedException {
        FilmsTest.waitFor(() -> AppStart.dump(view != null ? view : top()).contains(line));
    }

    @Test
    public void backupRestoreAndVersionRowsReachTheirDialogs() throws Exception {
        try (LocalProvider server = new LocalProvider()) {
            // The app's API stores a backup under code 77 and keeps a password-protected one under code 42;
            // the update description offers the build that runs.
            server.serveKeeping("/backup_store", "{\"status\":true,\"code\":\"77\"}").serve("/list.m3u", LocalProvider.NEWS_M3U);
            server.serve("/backup_load", "{\"status\":true,\"code\":\"pw1>AAAAAAAAAAAAAAAAAAAAAA\"}");
            server.serve("/update.json", "{\"ver\":\"1.0.2\",\"build\":1}");
            System.setProperty(ApiClient.BASE_PROPERTY, server.base);
            MainActivity activity = AppStart.start(1);
            // The build-code check runs at the start and again 10 to 120 s later on the main looper; each shuts the app's
            // executor down 10 to 25 s after it runs, and the backup's and restore's tasks no longer run on it. The walk
            // begins once both have run and the executor is replaced; the signature checks' delayed settings of
            // Dispatcher.scheduled have then run or gone with the old executor, so that the flag the test clears stays so.
            AppStart.awaitBuildCheck();
            View home = activity.getWindow().getDecorView();
            // The variant's update source names a fixed host: the test hands the same hook its server.
            UpdateChecker.sourceSupplier = () -> server.base + "/update.json";
            // An active playlist the backup holds; it is removed once the backup is stored.
            PlaylistStore.Entry kept = new PlaylistStore.Entry("_playlist", "Kept list", null);
            kept.url = server.base + "/list.m3u";
            kept.enabled = true;
            PlaylistStore.INSTANCE.saveEntry(kept, Settings2.PrefsWriter.getPreferences());

            openBackupCode(home);
            waitFor(null, "#actionsheet_title \"Backup code\"");
            AppStart.click(top(), "Back up");
            waitFor(null, "#actionsheet_title \"Back up\"");
            // A setting away from its default that the backup would hold: the Select sheet's Settings row unticks that part.
            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.QuickSwitchDelay, 250);
            // A film's favourite mark (the Films row's part, ticked) and the channels' record of favourites and names (the
            // cached records' part, left unticked): only the first goes into the backup.
            Dispatcher.marks.favorites = Collections.singleton("Marked film");
            DbCache.storeRecord(CacheRequest.ChMeta, new CacheRecord(0, null, Collections.singletonMap("one", "{}"), null), null);
            AppStart.click(top(), "Select");
            AppStart.click(top(), "✓ Films: favourites and hidden");
            AppStart.click(top(), "✓ Settings");
            AppStart.click(top(), "Back up");
            waitFor(null, "#actionsheet_title \"Protect the backup with a password?\"");
            Dispatcher.scheduled = false;
            AppStart.click(top(), "Cancel");
            waitFor(home, "#snackbar_text \"77\"");
            assertEquals(1, server.requests.get("/backup_store").get());
            waitFor(null, "#actionsheet_title \"Backup code\"");
            String stored = URLDecoder.decode(server.bodies.get("/backup_store").substring("data=".length()), "UTF-8");
            // The backup leaves the settings out: its first value, the map of settings, is empty.
            byte[] packed = CodecUtil.decodeBytes(CompressionMode.DEFAULT, Base64.decode(stored.substring(stored.indexOf('>') + 1), 11));
            assertEquals(0, MessagePack.newDefaultUnpacker(packed).unpackMapHeader());
            String body = new String(packed, StandardCharsets.UTF_8);
            assertTrue(body, body.contains("Marked film") && !body.contains("ChMeta"));
            server.serve("/backup_load", "code=77", "{\"status\":true,\"code\":\"" + stored + "\"}");
            PlaylistStore.INSTANCE.removeEntry(kept, Settings2.PrefsWriter.getPreferences());

            openBackupCode(home);
            AppStart.click(top(), "Restore");
            AccountSetupTest.type("Backup code", "42");
            waitFor(null, "#actionsheet_title \"Restore\"");
            assertEquals(1, server.requests.get("/backup_load").get());
            // The integrity checks close the restore gate again and again: the test opens it just before each step.
            Dispatcher.scheduled = false;
            AppStart.click(top(), "All");
            waitFor(null, "#dialog_title \"Backup password\"");
            Dispatcher.scheduled = false;
            AccountSetupTest.type("Backup password", "not the password");
            waitFor(home, "#snackbar_text \"Wrong password\"");

            // The restore's playlists row brings back the playlist of the backup stored under 77.
            openBackupCode(home);
            AppStart.click(top(), "Restore");
            AccountSetupTest.type("Backup code", "77");
            waitFor(null, "#actionsheet_title \"Restore\"");
            Dispatcher.scheduled = false;
            AppStart.click(top(), "Playlists");
            FilmsTest.waitFor(() -> PlaylistStore.entries.toString().contains("Kept list {_playlist;"));

            AppStart.click(home, "Settings");
            AppStart.click(top(), "Version");
            waitFor(home, "#snackbar_text \"No update available\"");
            assertEquals(1, server.requests.get("/update.json").get());
        } finally {
            System.clearProperty(ApiClient.BASE_PROPERTY);
        }
    }
}
