package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.epg.Dispatcher;
import app.epg.FavoritesStore;
import app.epg.model.Channel;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Rows reached from the Settings card and from a channel's menu in the TV guide read as what they do: the parental
 * sheet's code row sets the code, Disable buffering is a switch, the guide's clock follows the 12-hour setting, the
 * channel menu's Hide row hides the channel (and makes no favourite, and opens no other sheet), and only the row that
 * says so makes a favourite; Layout's
 * List type row names the type in use, the Width row the width that type gets, and its choices (and the VOD screen's
 * Appearance choices) read as the layouts that their keys select, Interface's animation row has its title, Hide hints
 * stores its switch, and the Backup code group holds backup and restore.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelMenuAndSettingsRowsTest {
    static final String M3U = LocalProvider.NEWS_M3U + "#EXTINF:-1 group-title=\"News\",Third News\nhttp://127.0.0.1/three.ts\n";

    static View top() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** The latest sheet's view tree with its lists laid out tall enough for every row. */
    static String rows() {
        tall(top());
        return AppStart.dump(top());
    }

    static void tall(View view) {
        if (view instanceof RecyclerView) {
            view.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, 1920, 8000);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) tall(((ViewGroup) view).getChildAt(i));
    }

    /** Closes the open sheets, then opens the card with that text on the home screen and waits until the screen shows line. */
    static String open(View home, String card, String line) throws InterruptedException {
        for (int i = 0; i < 10 && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(); i++) {
            ShadowDialog.getLatestDialog().dismiss();
            LocalProvider.idle();
        }
        // The home screen shows the guide's card a moment after the channels have loaded.
        for (int i = 0; i < 150 && !AppStart.dump(home).contains("\"" + card + "\""); i++) {
            Thread.sleep(100);
            LocalProvider.idle();
        }
        Dialog before = ShadowDialog.getLatestDialog();
        AppStart.click(home, card);
        String screen = "";
        for (int i = 0; i < 150 && !screen.contains(line); i++) {
            Thread.sleep(100);
            LocalProvider.idle();
            if (ShadowDialog.getLatestDialog() != before) screen = rows();
        }
        assertTrue(screen, screen.contains(line));
        return screen;
    }

    @Test
    public void rowsDoWhatTheirTextsSay() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            // A film, so that the home screen offers the VOD screen.
            provider.serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, "list_type=players",
                    "{\"films\":[{\"name\":\"Heat\",\"category\":\"Action\",\"video\":\"" + provider.base + "/heat.mp4\"}]}");
            MainActivity activity = AppStart.setUpAccount(provider, M3U);
            View home = activity.getWindow().getDecorView();
            // Expert settings mode; the parental lock rows are paid ones: the test's own call opens that gate.
            Settings2.PrefsWriter.set(null, Settings2.Difficulty, 1L);
            BaseApplication.instance.component.valid = true;

            // Settings › Channel list › Parental lock: the code row asks for a new code and stores it.
            open(home, "Settings", "\"Channel list\"");
            AppStart.click(top(), "Channel list");
            AppStart.click(top(), "Parental lock");
            String sheet = rows();
            assertTrue(sheet, sheet.contains("#body2 \"Code and locks…\"") && sheet.contains("\"Code for channel editing\""));
            AppStart.click(top(), "Parental code");
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.input_edit)).setText("1234");
            input.findViewById(R.id.input_ok).performClick();
            LocalProvider.idle();
            assertEquals("1234", Settings2.ChannelRestrictCode.getString(true));

            // Settings › Player display: the status line's row names it, and Disable buffering switches (no text input).
            open(home, "Settings", "\"Player display\"");
            AppStart.click(top(), "Player display");
            assertTrue(rows(), rows().contains("\"Status line: top/bottom/…\""));
            Dialog display = ShadowDialog.getLatestDialog();
            AppStart.click(top(), "Disable buffering");
            assertFalse(Settings2.PlayDisableBuffering.getBoolean(true));
            assertTrue(ShadowDialog.getLatestDialog() == display);

            // The TV guide: its title names the all-channels group, and its hours follow the 12-hour setting (on by default).
            String guide = open(home, "TV guide", "#channel_row_name \"Third News\"");
            assertTrue(guide, guide.contains("#mini_players_panel \"All channels\"") && guide.matches("(?s).*\"\\d{1,2}:00 [AP]M\".*"));

            // A channel's menu from the guide: Hide and lock › Hide hides First News.
            AppStart.click(top(), "First News");
            String menu = rows();
            assertTrue(menu, menu.contains("\"Add to favourites\"") && menu.contains("\"Favourite on the home screen\"")
                    && menu.contains("#item_hint \"Hide, parental lock\""));
            AppStart.click(top(), "Hide and lock");
            AppStart.click(top(), "Hide");
            for (Channel channel : Dispatcher.fetchTask.items) assertFalse(channel.getDisplayName(), FavoritesStore.isFavorite(channel));
            guide = open(home, "TV guide", "#channel_row_name \"Third News\"");
            assertFalse(guide, guide.contains("\"First News\""));

            // The row that says so makes the channel a favourite.
            AppStart.click(top(), "Third News");
            AppStart.click(top(), "Add to favourites");
            assertTrue(FavoritesStore.isFavorite(Dispatcher.fetchTask.items.stream().filter(c -> c.getDisplayName().equals("Third News")).findFirst().get()));

            // Settings › Channel list › Layout › List type opens the list types, and a choice is stored (the heading of the
            // same text above Layout is a heading: the first commit gives both one string). The row's hint names the type in
            // use: before any is chosen, "list", whose layouts the channel list shows then. Each choice reads as the layout
            // that its key selects: "list" the list, "card_l" the cards, "cards_xxs" the tiniest cards.
            open(home, "Settings", "\"Channel list\"");
            AppStart.click(top(), "Channel list");
            AppStart.click(top(), "Layout");
            assertEquals("list", PrefKeys.listTypePref.getValue());
            assertTrue(rows(), rows().matches("(?s).*\"List type\"[^\"]*#item_hint \"List\".*"));
            // The list's width follows its type when none is set: 55% for the list (the first commit's kind 19 default).
            assertTrue(rows(), rows().matches("(?s).*\"Width\"[^\"]*#item_hint \"55%\".*"));
            AppStart.click(top(), "List type");
            assertTrue(rows(), rows().contains("#actionsheet_title \"List type\"") && rows().contains("#item_subtitle \"Tiny cards\""));
            AppStart.click(top(), "Cards");
            assertEquals("card_l", PrefKeys.listTypePref.getValue());
            AppStart.click(top(), "List type");
            AppStart.click(top(), "Small list");
            assertEquals("list_s", PrefKeys.listTypePref.getValue());
            assertTrue(rows(), rows().matches("(?s).*\"List type\"[^\"]*#item_hint \"Small list\".*"));

            // The VOD screen's settings › Appearance: its choices read as its own summary names what their keys show.
            for (int i = 0; i < 10 && ShadowDialog.getLatestDialog().isShowing(); i++) {
                ShadowDialog.getLatestDialog().dismiss();
                LocalProvider.idle();
            }
            for (int i = 0; i < 150 && !AppStart.dump(home).contains("\"VOD\""); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
            }
            AppStart.click(home, "VOD");
            home.findViewById(R.id.configButton).performClick();
            LocalProvider.idle();
            AppStart.click(top(), "Appearance");
            String looks = rows();
            assertTrue(looks, looks.contains("#item_subtitle \"List\"") && looks.contains("#item_subtitle \"Cards\"")
                    && looks.contains("#item_subtitle \"Vertical, small\""));
            AppStart.click(top(), "Horizontal, small");
            assertEquals("hor", Settings2.VodCards.getString(true));
            home.findViewById(R.id.configButton).performClick();
            LocalProvider.idle();
            assertTrue(rows(), rows().matches("(?s).*\"Appearance\"[^\"]*#item_hint \"Horizontal, small\".*"));
            AppStart.click(top(), "Appearance");
            AppStart.click(top(), "List");
            assertEquals("list", Settings2.VodCards.getString(true));

            // Settings › Interface: the animation flag's row reads under its own title (kind 17), on by default.
            open(home, "Settings", "\"Interface\"");
            AppStart.click(top(), "Interface");
            assertTrue(rows(), rows().matches("(?s).*\"Opening animation\"[^\"]*#item_hint \"On\".*"));

            // Settings › Other: Hide hints turns hints off, and the Backup code group says what it holds.
            open(home, "Settings", "\"Other\"");
            AppStart.click(top(), "Other");
            assertFalse(PrefKeys.uiNoHint.isEnabled());
            AppStart.click(top(), "Hide hints");
            assertTrue(PrefKeys.uiNoHint.isEnabled());
            AppStart.click(top(), "Backup code");
            String backup = rows();
            assertTrue(backup, backup.contains("#body2 \"Synchronise channels…\"") && backup.contains("\"Back up\"") && backup.contains("\"Restore\""));
        }
    }
}
