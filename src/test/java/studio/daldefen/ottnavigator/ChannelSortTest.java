package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertTrue;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.open;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.rows;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.top;
import static studio.daldefen.ottnavigator.LiveListFilterTest.live;
import static studio.daldefen.ottnavigator.SettingsRowTextsTest.clickRow;
import static studio.daldefen.ottnavigator.SettingsRowTextsTest.section;

import android.app.Dialog;
import android.view.View;

import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Issue 40: Settings › Channel list › Sort › Sort channels gives the Live list each order it names, Favourites first
 * puts the favourites on top, Provider order keeps the playlist's order of groups and channels, and Reorder all
 * categories is a switch.
 */
@RunWith(RobolectricTestRunner.class)
public class ChannelSortTest {
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 tvg-chno=\"2\" group-title=\"Orchard\",Pear Stream\nhttp://127.0.0.1/pear.ts\n"
            + "#EXTINF:-1 tvg-chno=\"1\" group-title=\"Orchard\",Apple Vision\nhttp://127.0.0.1/apple.ts\n"
            + "#EXTINF:-1 tvg-chno=\"3\" group-title=\"Orchard\",Mango Live\nhttp://127.0.0.1/mango.ts\n"
            + "#EXTINF:-1 tvg-chno=\"5\" group-title=\"Lighthouse\",Keeper TV\nhttp://127.0.0.1/keeper.ts\n"
            + "#EXTINF:-1 tvg-chno=\"4\" group-title=\"Lighthouse\",Beacon Sports\nhttp://127.0.0.1/beacon.ts\n"
            + "#EXTINF:-1 tvg-chno=\"6\" group-title=\"Lighthouse\",Zenith Docs\nhttp://127.0.0.1/zenith.ts\n"
            + "#EXTINF:-1 tvg-chno=\"8\" group-title=\"Canyon\",Ridge Music\nhttp://127.0.0.1/ridge.ts\n"
            + "#EXTINF:-1 tvg-chno=\"7\" group-title=\"Canyon\",Cliff Cinema\nhttp://127.0.0.1/cliff.ts\n";

    /** The names stand in the screen in this order. */
    static void inOrder(String screen, String... names) {
        int at = -1;
        for (String name : names) {
            int next = screen.indexOf("\"" + name + "\"");
            assertTrue(name + " after " + at + ": " + screen, next > at);
            at = next;
        }
    }

    /** Settings › Channel list › Sort › Sort channels › choice; the row then names it. */
    static void sortChannels(View home, String choice) throws InterruptedException {
        section(home, "Channel list");
        clickRow("Sort");
        clickRow("Sort channels");
        clickRow(choice);
        assertTrue(rows(), rows().contains("#item_hint \"" + choice + "\""));
        while (ShadowDialog.getLatestDialog().isShowing()) {
            ShadowDialog.getLatestDialog().dismiss();
            LocalProvider.idle();
        }
    }

    static Channel channel(String name) {
        return Dispatcher.fetchTask.items.stream().filter(c -> c.getDisplayName().equals(name)).findFirst().get();
    }

    @Test
    public void sortChannelsAndGroupOrderShapeTheLiveList() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            MainActivity activity = AppStart.setUpAccount(provider, M3U);
            View home = activity.getWindow().getDecorView();
            // Expert settings mode; the Sort rows are paid ones: the test's own call opens that gate.
            Settings2.PrefsWriter.set(null, Settings2.Difficulty, 1L);
            BaseApplication.instance.component.valid = true;

            // A fresh install: the provider's order, of the groups and of a group's channels.
            inOrder(live(activity, null), "Orchard", "Lighthouse", "Canyon");
            inOrder(live(activity, "Orchard"), "Pear Stream", "Apple Vision", "Mango Live");

            sortChannels(home, "By name");
            inOrder(live(activity, null), "Canyon", "Lighthouse", "Orchard");
            inOrder(live(activity, "Orchard"), "Apple Vision", "Mango Live", "Pear Stream");

            // Mango Live watched twice, Pear Stream once (the player's own call when it opens a channel).
            Dispatcher.fetchTask.select(channel("Mango Live"));
            Dispatcher.fetchTask.select(channel("Mango Live"));
            Dispatcher.fetchTask.select(channel("Pear Stream"));
            sortChannels(home, "Most watched");
            inOrder(live(activity, null), "Orchard", "Lighthouse", "Canyon");
            inOrder(live(activity, "Orchard"), "Mango Live", "Pear Stream", "Apple Vision");

            sortChannels(home, "By number");
            inOrder(live(activity, "Lighthouse"), "Beacon Sports", "Keeper TV", "Zenith Docs");
            inOrder(live(activity, "Orchard"), "Apple Vision", "Pear Stream", "Mango Live");

            // Mango Live a favourite, from the TV guide's channel menu; then Favourites first.
            open(home, "TV guide", "\"Mango Live\"");
            AppStart.click(top(), "Mango Live");
            AppStart.click(top(), "Add to favourites");
            section(home, "Channel list");
            clickRow("Sort");
            clickRow("Favourites first");
            assertTrue(Settings2.ChannelFavTop.getBoolean(true));
            inOrder(live(activity, "Orchard"), "Mango Live", "Apple Vision", "Pear Stream");

            // Reorder all categories is a switch: it turns on in the same sheet, no text input opens.
            Dialog sort = ShadowDialog.getLatestDialog();
            clickRow("Reorder all categories");
            assertTrue(Settings2.ReorderAllCats.getBoolean(true));
            assertTrue(ShadowDialog.getLatestDialog() == sort);

            sortChannels(home, "Provider order");
            inOrder(live(activity, null), "Orchard", "Lighthouse", "Canyon");
            inOrder(live(activity, "Lighthouse"), "Keeper TV", "Beacon Sports", "Zenith Docs");
        }
    }
}
