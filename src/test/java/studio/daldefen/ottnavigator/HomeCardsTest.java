package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.playlist2.LocalProvider;
import app.ui.actions.LiveTvFragment;

import com.facebook.drawee.view.SimpleDraweeView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen after Account Setup: the cards whose checks pass for the provider's playlist and film list are shown,
 * and each opens its screen when clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    @Test
    public void cardsOfTheLoadedProviderOpenTheirScreens() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            // The account's film list, in the JSON form the provider's film loader (PlaylistProvider.listChildren) asks for.
            String b = provider.base;
            provider.serve("/heat.jpg", "x").serve("/heat-bg.jpg", "x").serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, "list_type=players",
                    "{\"films\":[{\"name\":\"Heat\",\"category\":\"Action\",\"video\":\"" + b + "/heat.mp4\",\"info\":{\"plot\":\"A crew of thieves.\","
                    + "\"poster\":\"" + b + "/heat.jpg\",\"bg\":\"" + b + "/heat-bg.jpg\"}}]}");
            MainActivity activity = AppStart.setUpAccount(provider, LocalProvider.NEWS_M3U);
            View decor = activity.getWindow().getDecorView();
            MainFragment fragment = activity.getActiveFragment();
            // The home screen refreshes its cards a moment after the channels have loaded.
            String cards = "";
            for (int i = 0; i < 150 && !(cards.contains("\"TV guide\"") && cards.contains("\"Movies\"")); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
                cards = AppStart.dump(fragment.gridContainer) + AppStart.dump(fragment.listContainer);
            }
            for (String card : new String[]{"Live", "TV guide", "Archive", "Movies", "Favourites", "Recent channels", "Search", "Settings"}) {
                assertTrue(card + " in\n" + cards, cards.contains("\"" + card + "\""));
            }
            // One profile, no paid multi-view: their checks keep those cards off the screen.
            assertFalse(cards, cards.contains("\"Profile\"") || cards.contains("\"Multi-view\""));

            AppStart.click(decor, "Live");
            assertEquals(LiveTvFragment.class, fragment.childFragmentRef.get().getClass());
            activity.onBackPressed();
            AppStart.click(decor, "Favourites");
            assertEquals(LiveTvFragment.class, fragment.childFragmentRef.get().getClass());
            activity.onBackPressed();
            // The films loaded after Account Setup: the Movies card opens the movies screen, where Action shows Heat's poster
            // (shown to the image loader as a visible window would) and Heat's details its plot and backdrop.
            AppStart.click(decor, "Movies");
            assertEquals(app.actions.MoviesFragment.class, fragment.childFragmentRef.get().getClass());
            AppStart.click(decor, "Action");
            ((SimpleDraweeView) decor.findViewById(R.id.tagGrid).findViewById(R.id.poster)).getHierarchy().getTopLevelDrawable().setVisible(true, false);
            FilmsTest.waitFor(() -> provider.requests.get("/heat.jpg").get() > 0);
            AppStart.click(decor, "Heat");
            FilmsTest.waitFor(() -> AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("#tv_plot \"A crew of thieves.\""));
            ((SimpleDraweeView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_bigbackground)).getHierarchy().getTopLevelDrawable().setVisible(true, false);
            FilmsTest.waitFor(() -> provider.requests.get("/heat-bg.jpg").get() > 0);
            ShadowDialog.getLatestDialog().dismiss();
            activity.onBackPressed();

            // The guide opens, and lists the channels once it has read them in the background.
            Dialog sheet = ShadowDialog.getLatestDialog();
            AppStart.click(decor, "TV guide");
            String guide = "";
            for (int i = 0; i < 150 && !guide.contains("\"First News\""); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
                if (ShadowDialog.getLatestDialog() != sheet) guide = AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
            assertTrue(guide, guide.contains("\"First News\""));
            Dialog guideDialog = ShadowDialog.getLatestDialog();
            guideDialog.dismiss();
            // The archive opens its page (ArchiveAndPlaylistsCardsTest walks it, and the Playlists card).
            AppStart.click(decor, "Archive");
            FilmsTest.waitFor(() -> ShadowDialog.getLatestDialog() != guideDialog && ShadowDialog.getLatestDialog().isShowing()
                    && AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("#root_view"));
            ShadowDialog.getLatestDialog().dismiss();

            // An unpaid install gets search's refusal.
            AppStart.click(decor, "Search");
            String screen = AppStart.dump(decor);
            assertTrue(screen, screen.contains(activity.getString(R.string.warn_force_digital_ads)));

            // A channel pinned to the home screen gets a card under its own name. The channel menu's Favourite row is a paid
            // feature: the test runs the row's action behind that gate by its own call.
            assertFalse(AppStart.dump(fragment.gridContainer).contains("\"First News\""));
            new app.actions.DispatchAction(app.epg.Dispatcher.fetchTask.items.get(0), activity, 1).invoke();
            LocalProvider.idle();
            assertTrue(AppStart.dump(fragment.gridContainer), AppStart.dump(fragment.gridContainer).contains("#title \"First News\""));
        }
    }
}
