package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.rows;
import static studio.daldefen.ottnavigator.ChannelMenuAndSettingsRowsTest.top;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.activity.BreadCrumb;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.framerate.PlayerLaunchRunnable;
import app.playlist2.LocalProvider;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Multi-view on a TV box, from the start on an M3U account (its paid features opened by the test's own call): with the
 * playlist's one connection neither the home's Multi-view card nor the player menu's picture-in-picture entry shows;
 * once the provider's header allows two (max-conn) and the account is saved again, both do. The header's billing site
 * opens inside the app.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-television-mdpi")
public class MultiViewTest {

    /** The player's MENU sheet, every row laid out. */
    static String playerMenu(PlayerActivity player) throws InterruptedException {
        PlayerQuickMenuTest.menu(player);
        String rows = rows();
        ShadowDialog.getLatestDialog().dismiss();
        return rows;
    }

    @Test
    public void twoConnectionsOfferMultiViewAndPipAndBillingOpensInTheApp() throws Exception {
        android.app.Application host = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf((android.app.UiModeManager) host.getSystemService(android.content.Context.UI_MODE_SERVICE))
                .setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
        try (LocalProvider provider = new LocalProvider()) {
            String b = provider.base, account = "/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD;
            String channels = "#EXTINF:-1 group-title=\"News\",First News\n" + b + "/one.m3u8\n#EXTINF:-1 group-title=\"News\",Second News\n" + b + "/two.m3u8\n";
            provider.serve("/one.m3u8", PlayerPlaysChannelTest.hls("one0.aac")).serve("/two.m3u8", PlayerPlaysChannelTest.hls("one0.aac"));
            MainActivity activity = AppStart.setUpAccount(provider, "#EXTM3U url-bill=\"" + b + "/bill\"\n" + channels);
            View home = activity.getWindow().getDecorView();
            // The paid features, and the Multi-view module's switch, by the test's own calls.
            BaseApplication.instance.component.valid = true;
            app.menu.Settings2.PrefsWriter.set(null, app.menu.Settings2.ModuleStudio, true);
            FilmsTest.waitFor(() -> AppStart.dump(home).contains("\"TV guide\""));
            // One connection: no Multi-view card, and no picture-in-picture entry in the player's menu.
            assertFalse(AppStart.dump(home), AppStart.dump(home).contains("\"Multi-view\""));
            Channel first = Dispatcher.fetchTask.items.get(0);
            new PlayerLaunchRunnable(activity, 0, first, null, new BreadCrumb(first.group.key, first.searchKey), 0L, 0, null, false).run();
            PlayerPlaysChannelTest.openGate();
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
            String pip = "\"" + player.getString(R.string.picture_in_picture) + "\"";
            assertFalse(pip, playerMenu(player).contains(pip));

            // The provider now allows two connections (the header's max-conn); saving the account again reloads it.
            provider.server.removeContext(account);
            provider.serve(account, "#EXTM3U max-conn=\"2\" url-bill=\"" + b + "/bill\"\n" + channels);
            AppStart.click(home, "Account Setup");
            AppStart.click(top(), "Save");
            FilmsTest.waitFor(() -> AppStart.dump(home).contains("\"Multi-view\""));
            assertTrue(pip, playerMenu(player).contains(pip));
            player.finish();

            // On a TV box the Settings' billing row opens the header's page in the app's own web view.
            ChannelMenuAndSettingsRowsTest.open(home, "Settings", "\"Billing website\"");
            Dialog settings = ShadowDialog.getLatestDialog();
            SettingsRowTextsTest.clickRow("Billing website");
            assertTrue(ShadowDialog.getLatestDialog() != settings && ShadowDialog.getLatestDialog().isShowing());
            ViewGroup column = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
            assertEquals(b + "/bill", shadowOf((WebView) column.getChildAt(0)).getLastLoadedUrl());
        }
    }
}
