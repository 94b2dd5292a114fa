package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.open;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.rows;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.top;
import static studio.daldefen.ottnavigator.LiveListFilterTest.live;
import static studio.daldefen.ottnavigator.SettingsRowTextsTest.clickRow;
import static studio.daldefen.ottnavigator.SettingsRowTextsTest.section;

import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import app.channel.actions.SortUtil;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.playlist2.LocalProvider;
import app.settings.Numbering;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Settings › Channel list › Sort › Sort channels gives the Live list each order it names, Favourites first
 * puts the favourites on top, Provider order keeps the playlist's order of groups and channels, and Reorder all
 * categories is a switch. With Reorder all categories on, the categories follow the sort as well; with the
 * numbering rows off a channel's number is the playlist's (menu, info panel, typed number), Local channel numbers
 * numbers a group's channels by place and Auto numbering of favourites the favourites; stored values hold after a restart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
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

    /** The playing channel's menu (the player's MENU › the channel's row): the number by "Move the channel", or null. */
    static String moveNumber(PlayerActivity player) throws InterruptedException {
        View sheet = PlayerQuickMenuTest.open(PlayerQuickMenuTest.menu(player), player.getString(R.string.channel_main));
        ChannelMenuAndSettingsRowsTest.tall(sheet);
        String rows = AppStart.dump(sheet);
        ShadowDialog.getLatestDialog().dismiss();
        int at = rows.indexOf("\"Move the channel\"");
        return at < 0 ? null : rows.substring(at).split("\"")[3];
    }

    /** The Live list's groups: it keeps the group that a channel was played from, so back to the groups first. */
    static String groups(MainActivity activity) {
        if (!live(activity, null).contains("\"Orchard\"")) activity.onBackPressed();
        LocalProvider.idle();
        return AppStart.dump(((app.ui.actions.LiveTvFragment) activity.getActiveFragment().childFragmentRef.get()).listView);
    }

    /** The Live list's group, opened from the groups. */
    static String inGroup(MainActivity activity, String group) {
        groups(activity);
        AppStart.click(activity.getWindow().getDecorView(), group);
        return AppStart.dump(((app.ui.actions.LiveTvFragment) activity.getActiveFragment().childFragmentRef.get()).listView);
    }

    /** The player that the Live list's group starts on the channel (as LiveChannelListTest: after 1 s, a preview click, then one that plays). */
    static PlayerActivity play(MainActivity activity, String group, String name) throws InterruptedException {
        inGroup(activity, group);
        Thread.sleep(1100);
        AppStart.click(activity.getWindow().getDecorView(), name);
        AppStart.click(activity.getWindow().getDecorView(), name);
        PlayerPlaysChannelTest.openGate();
        return Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
    }

    /** The number in the player's info panel. */
    static String number(PlayerActivity player) {
        LocalProvider.idle();
        return ((TextView) player.findViewById(R.id.playing_channel_number)).getText().toString();
    }

    /** A digit typed in the player, then OK: the channel's name the info panel shows after. */
    static String typed(PlayerActivity player, int digit) throws InterruptedException {
        TextView name = player.findViewById(R.id.playing_channel_name);
        String before = name.getText().toString();
        PlayerPlaysChannelTest.press(player, KeyEvent.KEYCODE_0 + digit);
        Dialog dialog = ShadowDialog.getLatestDialog();
        PlayerPlaysChannelTest.openGate();
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_CENTER));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_CENTER));
        PlayerPlaysChannelTest.runUntil(() -> !before.contentEquals(name.getText()));
        return name.getText().toString();
    }

    /** Settings › Channel list › Channels › the row (› the choice), then the sheets closed. */
    static void channelsRow(View home, String... rows) throws InterruptedException {
        section(home, "Channel list");
        clickRow("Channels");
        for (String row : rows) clickRow(row);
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

            // Reorder all categories off: the categories keep the playlist's order.
            sortChannels(home, "By name");
            inOrder(live(activity, null), "Orchard", "Lighthouse", "Canyon");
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
            // On, the categories follow the sort too.
            sortChannels(home, "By name");
            inOrder(live(activity, null), "Canyon", "Lighthouse", "Orchard");

            // Numbers shown on this touch screen too (Show channel numbers › Always). Both numbering rows off: Pear Stream
            // (tvg-chno 2, third in Orchard) is number 2 in its menu and the info panel; a typed 1 plays Apple Vision
            // (tvg-chno 1).
            channelsRow(home, "Show channel numbers", "Always");
            PlayerActivity player = play(activity, "Orchard", "Pear Stream");
            assertEquals("2", number(player));
            assertEquals("2", moveNumber(player));
            assertEquals("Apple Vision", typed(player, 1));

            // Local channel numbers: by place in the group (Mango Live, Apple Vision, Pear Stream); a typed 1 plays the
            // group's first; a number that is a place is not moved, so the menu offers no "Move the channel".
            channelsRow(home, "Local channel numbers");
            assertTrue(Numbering.perGroup);
            player = play(activity, "Orchard", "Pear Stream");
            assertEquals("3", number(player));
            assertEquals(null, moveNumber(player));
            assertEquals("Mango Live", typed(player, 1));
            channelsRow(home, "Local channel numbers");

            // Auto numbering of favourites: Mango Live (tvg-chno 3) is number 1 in Favourites, not moved by its menu.
            channelsRow(home, "Auto numbering of favourites");
            PlayerActivity favourite = play(activity, "Favourite channels", "Mango Live");
            assertEquals("1", number(favourite));
            // OK shows the info panel: its number on the screen.
            PlayerPlaysChannelTest.press(favourite, KeyEvent.KEYCODE_DPAD_CENTER);
            FilmsTest.waitFor(() -> "Mango Live".contentEquals(((TextView) favourite.findViewById(R.id.playing_channel_name)).getText()));
            View decor = favourite.getWindow().getDecorView();
            ScreensDrawTest.atBothSizes(decor, "favourite-number", () -> ScreensDrawTest.shown(decor,
                    favourite.findViewById(R.id.playing_channel_number), favourite.findViewById(R.id.playing_channel_name)));
            assertEquals(null, moveNumber(favourite));

            // A restart: the start reads the stored values again, into fields that a new process starts without.
            Numbering.global = false;
            SortUtil.reorderAllCats = false;
            activity.getApplication().onCreate();
            BaseApplication.instance.component.valid = true;
            inOrder(groups(activity), "Canyon", "Lighthouse", "Orchard");
            assertEquals("1", number(play(activity, "Favourite channels", "Mango Live")));

            sortChannels(home, "Provider order");
            inOrder(groups(activity), "Orchard", "Lighthouse", "Canyon");
            inOrder(inGroup(activity, "Lighthouse"), "Keeper TV", "Beacon Sports", "Zenith Docs");
        }
    }
}
