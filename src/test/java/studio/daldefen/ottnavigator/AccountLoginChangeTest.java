/*
 * Sets up a first account through AppStart.setUpAccount, then runs Account Setup again with a
 * second login and password. The provider serves the second playlist before the sheet is saved.
 * The test checks that the dispatcher's channels change to that playlist's one channel, and that
 * the store keeps a single entry with the new login and password.
 */
package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static studio.daldefen.ottnavigator.SettingsRowsTest.top;

import android.view.View;

import app.cast.PlaylistStore;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.playlist2.LocalProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Account Setup again after the account's channels loaded: a new login and password saved in the sheet load the
 * new account's playlist, whose channels take the old ones' place.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountLoginChangeTest {

    @Test
    public void changedLoginLoadsTheNewAccountsChannels() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            MainActivity activity = AppStart.setUpAccount(provider, LocalProvider.NEWS_M3U);
            assertEquals(List.of("First News", "Second News"), Dispatcher.fetchTask.items.stream().map(Channel::getDisplayName).toList());
            // Playlists are served under "login-password", as setUpAccount serves the first
            // account's under its own pair.
            provider.serve("/bob-pass2", "#EXTM3U\n#EXTINF:-1 group-title=\"Sport\",Sport One\nhttp://127.0.0.1/sport.ts\n");

            View home = activity.getWindow().getDecorView();
            AppStart.click(home, "Account Setup");
            // The sheet opens here without the "via LOGIN + PASSWORD" choice that the first setup
            // clicked.
            View sheet = top();
            AppStart.click(sheet, "Login");
            AccountSetupTest.type("Login", "bob");
            AppStart.click(sheet, "Password");
            AccountSetupTest.type("Password", "pass2");
            AppStart.click(sheet, "Save");
            // Waits for both the request and the new list, since the old channels stay until the
            // new playlist has loaded.
            FilmsTest.waitFor(() -> provider.requests.get("/bob-pass2").get() > 0
                    && Dispatcher.fetchTask.items.stream().map(Channel::getDisplayName).toList().equals(List.of("Sport One")));
            // A single entry means the new account replaced the old one instead of being added to
            // it.
            assertEquals(1, PlaylistStore.entries.size());
            assertEquals("bob-pass2", PlaylistStore.entries.get(0).login + "-" + PlaylistStore.entries.get(0).pass);
        }
    }
}
