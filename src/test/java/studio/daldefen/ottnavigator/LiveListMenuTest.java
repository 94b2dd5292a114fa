package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Rect;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import app.dialog.ChannelGridPresenter;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.playlist2.LocalProvider;
import app.ui.actions.LiveTvFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * From the start on a playlist whose header names billing and payment sites: the Live list's MENU key opens the
 * selected channel's menu (Hide and lock › Hide hides it, and no other sheet opens) and a group's menu (rename, sort);
 * the Settings card then offers the header's Billing and Payments websites. The TV box's side-by-side columns (groups
 * beside the selected group's channels) show each row whole, its focus zoom too. Pictures under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class LiveListMenuTest {
    static final String M3U = "#EXTM3U url-bill=\"http://127.0.0.1/bill\" url-pay=\"http://127.0.0.1/pay\"\n"
            + "#EXTINF:-1 group-title=\"Sport\",Arena\nhttp://127.0.0.1/arena.ts\n"
            + "#EXTINF:-1 group-title=\"Kids\",Cartoons\nhttp://127.0.0.1/cartoons.ts\n"
            + "#EXTINF:-1 group-title=\"Sport\",Match TV\nhttp://127.0.0.1/match.ts\n";

    /** Selects item in the list's row (its column, side by side), as the remote's arrows do. */
    static void select(ChannelGridPresenter live, int row, Object item) {
        live.mainScreen.selectedRow = row;
        live.mainScreen.rowViews.get(row).gridView.setSelectedPosition(live.mainScreen.rowViews.get(row).itemAdapter.indexOf(item));
        LocalProvider.idle();
        assertEquals(item, live.mainScreen.getSelectedItem());
    }

    /** Presses MENU on the selected row's grid, as a TV box's remote does, and returns the sheet that it opened. */
    static View menu(ChannelGridPresenter live) {
        Dialog before = ShadowDialog.getLatestDialog();
        for (int action : new int[]{KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            assertTrue(live.mainScreen.rowViews.get(live.mainScreen.selectedRow).gridView.dispatchKeyEvent(new KeyEvent(action, KeyEvent.KEYCODE_MENU)));
        }
        LocalProvider.idle();
        assertTrue(ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ChannelMenuAndSettingsRowsTest.top();
    }

    /** Each item of the given columns shows whole (its focus zoom too) inside the screen, with a height. */
    static void itemsShown(View screen, ChannelGridPresenter live, int... rows) {
        List<View> items = new ArrayList<>();
        for (int row : rows) {
            ViewGroup grid = live.mainScreen.rowViews.get(row).gridView;
            assertTrue(AppStart.dump(grid), grid.isShown() && grid.getChildCount() > 0);
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                Rect seen = new Rect();
                boolean whole = item.getGlobalVisibleRect(seen) && seen.height() > 0 && seen.width() >= (int) (item.getWidth() * item.getScaleX()) - 1
                        && new Rect(0, 0, screen.getWidth(), screen.getHeight()).contains(seen);
                assertTrue(AppStart.dump(item) + " seen " + seen + " scale " + item.getScaleX(), whole);
                items.add(item);
            }
        }
        ScreensDrawTest.shown(screen, items.toArray(new View[0]));
    }

    /** Puts the host in television UI mode; returns the application. */
    static android.app.Application tvBox() {
        android.app.Application host = org.robolectric.RuntimeEnvironment.getApplication();
        Shadows.shadowOf((android.app.UiModeManager) host.getSystemService(android.content.Context.UI_MODE_SERVICE))
                .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        return host;
    }

    @Test
    public void liveMenusHideAndBillingRows() throws Exception {
        // The host is a TV box: television UI mode, no touch screen.
        android.app.Application host = tvBox();
        Shadows.shadowOf(host.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_TOUCHSCREEN, false);
        try (LocalProvider provider = new LocalProvider()) {
            MainActivity activity = AppStart.setUpAccount(provider, M3U);
            View home = activity.getWindow().getDecorView();
            for (int i = 0; i < 150 && !AppStart.dump(home).contains("\"Live\""); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
            }
            // A remote's keys leave touch mode.
            androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().setInTouchMode(false);
            AppStart.click(home, "Live");
            MainFragment fragment = activity.getActiveFragment();
            ChannelGridPresenter live = ((LiveTvFragment) fragment.childFragmentRef.get()).liveController;
            for (int i = 0; i < 150 && !AppStart.dump(live.listView).contains("\"Sport\""); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
            }

            // Item 4: MENU on a group opens the group's menu.
            Channel arena = app.epg.Dispatcher.fetchTask.items.stream().filter(c -> c.getDisplayName().equals("Arena")).findFirst().get();
            select(live, 1, arena.group);
            // The groups column beside the selected group's channels.
            for (int i = 0; i < 100 && live.mainScreen.rowViews.get(2).gridView.getChildCount() == 0; i++) {
                Thread.sleep(100);
                LocalProvider.idle();
                ScreensDrawTest.layOut(home, 960, 540);
            }
            ScreensDrawTest.atBothSizes(home, "live-groups", () -> itemsShown(home, live, 1, 2));
            View groupMenu = menu(live);
            ScreensDrawTest.atBothSizes(groupMenu, "live-group-menu", () -> {
                String rows = AppStart.dump(groupMenu);
                assertTrue(rows, rows.contains("\"Sport\"") && rows.contains("\"Rename\""));
            });
            // The group's rename dialog, confirmed with the name it offers (RetryHandler kind 1 gets that text), keeps
            // the group's channels filed under it.
            new app.actions.RetryHandler(arena.group, null, 1).invoke(arena.group.name);
            LocalProvider.idle();
            assertTrue(app.epg.Dispatcher.fetchTask.index.channelsByKey.get("sport").contains(arena));
            ShadowDialog.getLatestDialog().dismiss();
            LocalProvider.idle();

            // Item 4: MENU on a channel opens the channel's menu.
            AppStart.click(home, "Sport");
            for (int i = 0; i < 100 && live.mainScreen.rowViews.get(2).itemAdapter.indexOf(arena) < 0; i++) {
                Thread.sleep(100);
                LocalProvider.idle();
            }
            select(live, 2, arena);
            View channelMenu = menu(live);
            ScreensDrawTest.atBothSizes(channelMenu, "live-channel-menu", () -> {
                String rows = AppStart.dump(channelMenu);
                assertTrue(rows, rows.contains("\"Arena\"") && rows.contains("\"Add to favourites\"") && rows.contains("\"Hide and lock\""));
            });

            // Item 5: Hide and lock › Hide hides the channel, the list drops it, and no Playlists sheet opens.
            // The Hide row is a full-version one: the test's own call opens that gate.
            BaseApplication.instance.component.valid = true;
            AppStart.click(ChannelMenuAndSettingsRowsTest.top(), "Hide and lock");
            AppStart.click(ChannelMenuAndSettingsRowsTest.top(), "Hide");
            assertEquals(Boolean.TRUE, arena.getChannelEntry().hidden);
            Dialog after = ShadowDialog.getLatestDialog();
            assertFalse(after.isShowing() && AppStart.dump(after.getWindow().getDecorView()).contains("Edit playlist"));
            View list = ((LiveTvFragment) fragment.childFragmentRef.get()).listView;
            String sport = "";
            for (int i = 0; i < 100 && !(sport.contains("\"Match TV\"") && !sport.contains("\"Arena\"")); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
                sport = AppStart.dump(list);
            }
            assertTrue(sport, sport.contains("\"Match TV\"") && !sport.contains("\"Arena\""));
            // The selected group's channels beside their (empty) programmes column.
            ScreensDrawTest.atBothSizes(home, "live-after-hide", () -> itemsShown(home, live, 2));

            // Item 7: the header's url-bill and url-pay reach the Settings card's Billing and Payments rows.
            String settings = ChannelMenuAndSettingsRowsTest.open(home, "Settings", "\"Payments website\"");
            assertTrue(settings, settings.contains("\"Billing website\""));
            ScreensDrawTest.atBothSizes(ChannelMenuAndSettingsRowsTest.top(), "settings-billing", () ->
                    assertTrue(AppStart.dump(ChannelMenuAndSettingsRowsTest.top()).contains("\"Billing website\"")));
            assertEquals("http://127.0.0.1/pay", studio.daldefen.ottnavigator.LocalDataStore.getSetting("payments_url"));
        }
    }
}
