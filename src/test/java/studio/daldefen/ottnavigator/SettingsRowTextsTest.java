package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.open;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.rows;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.tall;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.top;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.channel.actions.UiUtils;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings rows read as what they do and open what their handlers build, walked from the Settings card in
 * Expert mode: the VOD section and its sort sheet, Channel list's Sort (the provider's order on a fresh install), its
 * paging switch, its Description group (the row, not the heading of the same text) and its 18+ switch, the parental
 * page once a code is set, the child mode group and its code row, the status-line and guide-reload switches, the TV
 * guide's update row (the guide is requested), its title switch, the Player page's headings, its Archive
 * group's switch on unpause (pictured), and Interface's Style choices, shown with the full version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsRowTextsTest {

    /** Clicks the row (not a heading) whose title reads text in the latest sheet; the last one when several do. */
    static void clickRow(String text) {
        tall(top());
        View row = lastRow(top(), text, null);
        assertTrue(rows(), row != null);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        LocalProvider.idle();
    }

    static View lastRow(View view, String text, View found) {
        if (view instanceof TextView && view.getId() == R.id.item_subtitle && text.equals(((TextView) view).getText().toString())) {
            found = view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = lastRow(((ViewGroup) view).getChildAt(i), text, found);
        }
        return found;
    }

    /** Settings › section, from the home screen. */
    static String section(View home, String name) throws InterruptedException {
        open(home, "Settings", "\"" + name + "\"");
        clickRow(name);
        return rows();
    }

    @Test
    public void rowsReadAsWhatTheyDoAndOpenWhatTheyBuild() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, "list_type=players",
                    "{\"films\":[{\"name\":\"Heat\",\"category\":\"Action\",\"video\":\"" + provider.base + "/heat.mp4\"}]}");
            provider.serve("/guide.xml", LocalProvider.xmltv(System.currentTimeMillis() / 3600_000L * 3600_000L, "Morning"));
            MainActivity activity = AppStart.setUpAccount(provider, ChannelMenuAndSettingsRowsTest.M3U);
            View home = activity.getWindow().getDecorView();
            // Expert settings mode; the rows below are paid ones: the test's own call opens that gate.
            Settings2.PrefsWriter.set(null, Settings2.Difficulty, 1L);
            BaseApplication.instance.component.valid = true;

            // The VOD section is titled as such; its sort sheet names each order by the key it selects.
            open(home, "Settings", "\"Channel list\"");
            assertTrue(rows(), rows().contains("\"VOD\"") && !rows().contains("\"Remove\""));
            section(home, "VOD");
            assertTrue(rows(), rows().contains("#actionsheet_title \"VOD\"")
                    && rows().matches("(?s).*#item_header \"Loading\".*\"Buffer size\".*\"Load status\".*"));
            ShadowDialog.getLatestDialog().dismiss();
            for (int i = 0; i < 150 && !AppStart.dump(home).contains("\"VOD\""); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
            }
            AppStart.click(home, "VOD");
            home.findViewById(R.id.sortButton).performClick();
            LocalProvider.idle();
            assertTrue(rows(), rows().matches("(?s).*\"Name \\(A to Z\\)\".*\"Name \\(Z to A\\)\".*\"Upload date\".*\"Provider order\".*\"Year\".*"));

            // Channel list › Sort: a fresh install keeps the provider's order, and the row says so.
            section(home, "Channel list");
            clickRow("Sort");
            assertTrue(rows(), rows().matches("(?s).*#item_hint \"Provider order\".*") && !rows().contains("Name (Z to A)"));

            // Channel list › Other: the paging row names the switch it turns.
            section(home, "Channel list");
            assertFalse(Settings2.ListLeftRightAsPg.getBoolean(true));
            clickRow("Left and right keys page the list");
            assertTrue(Settings2.ListLeftRightAsPg.getBoolean(true));

            // Channel list › Description (the row below the heading of that text) opens the description settings.
            section(home, "Channel list");
            clickRow("Description");
            assertTrue(rows(), rows().contains("#actionsheet_title \"Description\"") && rows().contains("\"Show descriptions in lists\""));

            // Channel list › Hide 18+ channels is the list/no18 switch (shown while the 18+ group keeps its default place).
            section(home, "Channel list");
            boolean hidden = PrefKeys.listNo18.isEnabled();
            clickRow("Hide 18+ channels");
            assertEquals(!hidden, PrefKeys.listNo18.isEnabled());

            // The parental page once a code is set: the unlock heading, the row that locks again and the code dialog's
            // note switch.
            Settings2.PrefsWriter.set(null, Settings2.ChannelRestrictCode, "1234");
            Settings2.PrefsWriter.set(null, Settings2.RestrictSettings, "true");
            section(home, "Channel list");
            clickRow("Parental lock");
            String parental = rows();
            assertTrue(parental, parental.matches("(?s).*#item_header \"Unlocking\".*\"Lock now\".*\"Show the note in the code dialog\".*")
                    && !parental.contains("Equaliser") && !parental.contains("Zoom"));
            clickRow("Show the note in the code dialog");
            assertTrue(PrefKeys.restrictPwdNo.isEnabled());

            // Other › Child mode: the group and its code row are titled.
            section(home, "Other");
            clickRow("Child mode (all settings)");
            assertTrue(rows(), rows().contains("\"Child mode code\"") && !rows().contains("Not set"));

            // Player display › Hide the status line is a switch (no text input).
            section(home, "Player display");
            Dialog display = ShadowDialog.getLatestDialog();
            clickRow("Hide the status line");
            assertTrue(Settings2.PlayDisableStatus.getBoolean(true));
            assertTrue(ShadowDialog.getLatestDialog() == display);

            // TV guide: the reload switch, the title switch and the update row, which has the guide file requested.
            section(home, "TV guide");
            Dialog guide = ShadowDialog.getLatestDialog();
            clickRow("Reload the guide on playlist change");
            assertTrue(Settings2.EpgReloadOnNew.getBoolean(true));
            assertTrue(ShadowDialog.getLatestDialog() == guide);
            boolean tidy = PrefKeys.epgNormalize.isEnabled();
            clickRow("Tidy programme titles");
            assertEquals(!tidy, PrefKeys.epgNormalize.isEnabled());
            Settings2.PrefsWriter.set(null, Settings2.UserEpgs, provider.base + "/guide.xml");
            int asked = provider.requests.getOrDefault("/guide.xml", new AtomicInteger()).get();
            clickRow("Update the guide");
            FilmsTest.waitFor(() -> provider.requests.getOrDefault("/guide.xml", new AtomicInteger()).get() > asked);

            // Player: the heading over Manual volume, Video effect and Tap zones, and the group that opens the codec,
            // video and external player settings.
            section(home, "Player");
            assertTrue(rows(), rows().matches("(?s).*#item_header \"Sound, picture and control\".*\"Manual volume\".*\"Tap zones\".*"));
            clickRow("Codec, video and external player");
            assertTrue(rows(), rows().matches("(?s).*\"Ignore the last codec\".*#item_header \"Video\".*#item_header \"External player\".*"));

            // Player › Archive: the ArchiveSwitchOnUnPause row reads as what it stores and is a switch: a
            // click turns its check mark and the stored value over, with no text box.
            section(home, "Player");
            clickRow("Archive");
            String unpause = "Switch to the archive after a pause";
            Dialog archive = ShadowDialog.getLatestDialog();
            assertTrue(rows(), rows().matches("(?s).*\"Reopen after a pause\".*\"" + unpause + "\".*") && !rows().contains("\"Theme\""));
            boolean on = Settings2.ArchiveSwitchOnUnPause.getBoolean(true);
            assertEquals(UiUtils.codeFor(on), ArchiveAndPlaylistsCardsTest.mark(top(), unpause));
            clickRow(unpause);
            assertEquals(!on, Settings2.ArchiveSwitchOnUnPause.getBoolean(true));
            assertTrue(ShadowDialog.getLatestDialog() == archive);
            assertEquals(UiUtils.codeFor(!on), ArchiveAndPlaylistsCardsTest.mark(top(), unpause));
            MultiViewTest.pictures(top(), "settings-archive", "Reopen after a pause", unpause);

            // Interface › Style (a row that closes its sheet before its action) opens the styles on the screen; the
            // one chosen is stored and named on the row.
            section(home, "Interface");
            clickRow("Style");
            assertTrue(rows(), rows().contains("#actionsheet_title \"Style\"") && ShadowDialog.getLatestDialog().isShowing());
            clickRow("Teal");
            assertTrue(rows(), rows().matches("(?s).*\"Style\"[^\"]*#item_hint \"Teal\".*"));
        }
    }
}
