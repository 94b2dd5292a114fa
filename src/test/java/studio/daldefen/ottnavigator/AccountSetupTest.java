package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static app.playlist2.LocalProvider.idle;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import app.actions.ProviderEditFragment;
import app.cast.PlaylistStore;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.playlist2.LocalProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Account setup from the home screen, via login and password: the provider (its host setting pointed at
 * 127.0.0.1) answers the account's playlist, and the saved entry's channels are loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSetupTest {
    static final String LOGIN = "alice", PASSWORD = "secret";

    static void type(String title, String text) {
        Dialog input = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) input.findViewById(R.id.dialog_title)).getText().toString());
        ((EditText) input.findViewById(R.id.input_edit)).setText(text);
        input.findViewById(R.id.input_ok).performClick();
        idle();
    }

    @Test
    public void loginAndPasswordSetUpTheAccountAndLoadItsChannels() throws Exception {
        // The provider serves the account's playlist under its login and password; AppStart.setUpAccount clicks
        // Account Setup, "via LOGIN + PASSWORD", types both and saves, then waits for the channels.
        try (LocalProvider provider = new LocalProvider()) {
            AppStart.setUpAccount(provider, LocalProvider.NEWS_M3U);
            assertEquals(1, PlaylistStore.entries.size());
            assertEquals(PlaylistStore.entries, PlaylistStore.activeEntries);
            assertEquals(LOGIN + "-" + PASSWORD, PlaylistStore.entries.get(0).login + "-" + PlaylistStore.entries.get(0).pass);
            assertEquals(List.of("First News", "Second News"), Dispatcher.fetchTask.items.stream().map(Channel::getDisplayName).toList());
        }
    }

    /** The MAC portal's provider edit screen, for a new entry (id null) or a stored one, added to the activity. */
    static ProviderEditFragment hostEditScreen(MainActivity activity, String id) {
        ProviderEditFragment edit = new ProviderEditFragment();
        Bundle args = new Bundle();
        args.putString("prov_tpl", "_stalkermac");
        if (id != null) {
            args.putString("prov_id", id);
        }
        edit.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, edit).commitNow();
        idle();
        return edit;
    }

    @Test
    public void serialNumberDialogShowsItsLabelAndValue() throws Exception {
        // The provider edit screen of a MAC portal, hosted by the test's own call: AccountActivity opens it only when
        // AppState.enabled is false, never in this build, so no screen leads to it. Its header shows the MAC rows.
        MainActivity activity = AppStart.start(1);
        ProviderEditFragment edit = hostEditScreen(activity, null);
        edit.getView().findViewById(R.id.header).performClick();
        // The serial number dialog is titled by its row's label and starts with the row's value, as the others.
        AppStart.click(edit.getView(), "MAC sn (serial number)");
        type("MAC sn (serial number)", "SN0042");
        assertEquals("SN0042", edit.serialValue.getText().toString());
        AppStart.click(edit.getView(), "MAC sn (serial number)");
        assertEquals("SN0042", ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_edit)).getText().toString());
    }

    @Test
    public void renamedPlaylistKeepsItsMac() throws Exception {
        // A stored MAC portal entry in its provider edit screen, hosted as above (no screen leads to it in this build).
        MainActivity activity = AppStart.start(1);
        PlaylistStore.Entry entry = new PlaylistStore.Entry("_stalkermac", "Living room", null);
        entry.token = "00:1A:79:00:00:01";
        PlaylistStore.INSTANCE.register(entry, app.menu.Settings2.prefsWriter.current());
        ProviderEditFragment edit = hostEditScreen(activity, String.valueOf(entry.id));
        // The new name goes to the name row; the MAC stays.
        AppStart.click(edit.getView(), "Living room");
        Dialog input = ShadowDialog.getLatestDialog();
        ((EditText) input.findViewById(R.id.input_edit)).setText("Kitchen");
        input.findViewById(R.id.input_ok).performClick();
        idle();
        assertEquals("Kitchen", edit.deviceNameValue.getText().toString());
        assertEquals("00:1A:79:00:00:01", edit.macValue.getText().toString());
    }
}
