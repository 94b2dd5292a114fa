package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;

import app.playlist2.LocalProvider;
import app.ui.actions.LiveTvFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home screen after Account Setup: the cards whose checks pass for the provider's playlist are shown, and each
 * opens its screen when clicked.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeCardsTest {
    @Test
    public void cardsOfTheLoadedProviderOpenTheirScreens() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            MainActivity activity = AppStart.setUpAccount(provider, LocalProvider.NEWS_M3U);
            View decor = activity.getWindow().getDecorView();
            MainFragment fragment = activity.getActiveFragment();
            // The home screen refreshes its cards a moment after the channels have loaded.
            String cards = "";
            for (int i = 0; i < 50 && !cards.contains("\"TV guide\""); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
                cards = AppStart.dump(fragment.gridContainer) + AppStart.dump(fragment.listContainer);
            }
            for (String card : new String[]{"Live", "TV guide", "Archive", "Favourites", "Recent channels", "Search", "Settings"}) {
                assertTrue(card + " in\n" + cards, cards.contains("\"" + card + "\""));
            }
            // One profile, no films loaded, no paid multi-view: their checks keep those cards off the screen.
            assertFalse(cards, cards.contains("\"Profile\"") || cards.contains("\"Movies\"") || cards.contains("\"Multi-view\""));

            AppStart.click(decor, "Live");
            assertEquals(LiveTvFragment.class, fragment.childFragmentRef.get().getClass());
            activity.onBackPressed();
            AppStart.click(decor, "Favourites");
            assertEquals(LiveTvFragment.class, fragment.childFragmentRef.get().getClass());
            activity.onBackPressed();

            // The guide opens, and lists the channels once it has read them in the background.
            Dialog sheet = ShadowDialog.getLatestDialog();
            AppStart.click(decor, "TV guide");
            String guide = "";
            for (int i = 0; i < 50 && !guide.contains("\"First News\""); i++) {
                Thread.sleep(100);
                LocalProvider.idle();
                if (ShadowDialog.getLatestDialog() != sheet) guide = AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView());
            }
            assertTrue(guide, guide.contains("\"First News\""));
            Dialog guideDialog = ShadowDialog.getLatestDialog();
            guideDialog.dismiss();
            // The archive opens its page of sections.
            AppStart.click(decor, "Archive");
            assertNotSame(guideDialog, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing() && AppStart.dump(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("#root_view"));
            ShadowDialog.getLatestDialog().dismiss();

            // An unpaid install gets search's refusal.
            AppStart.click(decor, "Search");
            String screen = AppStart.dump(decor);
            assertTrue(screen, screen.contains(activity.getString(R.string.warn_force_digital_ads)));
        }
    }
}
