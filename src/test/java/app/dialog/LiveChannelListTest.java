package app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static app.playlist2.LocalProvider.idle;

import android.content.Intent;
import android.view.View;

import app.activity.BreadCrumb;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.playlist2.LocalProvider;
import app.tasks.TaskDispatcher;
import app.ui.actions.LiveTvFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import studio.daldefen.ottnavigator.AppStart;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.PlayerActivity;

/**
 * The live channel list after Account Setup: the provider's groups, a group's channels, a click that plays, and the
 * group's own sort order. The section opens as MainFragment's Live action does (HomeCardsTest walks the home card).
 */
@RunWith(RobolectricTestRunner.class)
public class LiveChannelListTest {
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 group-title=\"Sport\",Arena\nhttp://127.0.0.1/arena.ts\n"
            + "#EXTINF:-1 group-title=\"Kids\",Cartoons\nhttp://127.0.0.1/cartoons.ts\n"
            + "#EXTINF:-1 group-title=\"Sport\",Match TV\nhttp://127.0.0.1/match.ts\n";

    @Test
    public void groupsChannelsPlayAndSort() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            MainActivity activity = AppStart.setUpAccount(provider, M3U);
            MainFragment home = activity.getActiveFragment();
            home.entryActions.get(MainFragment.Sections.Live).invoke(activity);
            idle();
            View decor = activity.getWindow().getDecorView();
            View list = ((LiveTvFragment) home.childFragmentRef.get()).listView;
            String groups = AppStart.screen(list);
            assertTrue(groups, groups.contains("\"Sport\"") && groups.contains("\"Kids\""));

            AppStart.click(decor, "Sport");
            String sport = AppStart.screen(list);
            assertTrue(sport, sport.indexOf("\"Arena\"") < sport.indexOf("\"Match TV\"") && sport.contains("\"Arena\""));
            assertFalse(sport, sport.contains("Cartoons"));

            // Clicks within a second of the list's change are ignored; a first click previews, the second plays.
            Thread.sleep(1000);
            AppStart.click(decor, "Match TV");
            AppStart.click(decor, "Match TV");
            Channel match = Dispatcher.fetchTask.items.stream().filter(c -> c.getDisplayName().equals("Match TV")).findFirst().get();
            Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
            assertEquals(match.searchKey, intent.getStringExtra("channel"));
            assertTrue(intent.getBooleanExtra("mode", false));
            BreadCrumb bread = intent.getParcelableExtra("bread");
            assertEquals(match.group.key + "/" + match.searchKey, bread.category + "/" + bread.item);

            // The sort sheet's rows (ItemMenus.showSortMenu) are full-version ones, locked for this unpaid install: the
            // test runs the "Most watched" row's own action behind that lock, then goes back to the groups and Sport again.
            // Match TV counts as watched once its player has opened it (the player's own call; the intent is not run here).
            Dispatcher.fetchTask.select(match);
            new TaskDispatcher(match.group, activity, null, Integer.valueOf(0), 7).invoke();
            ShadowDialog.getLatestDialog().dismiss();
            activity.onBackPressed();
            idle();
            AppStart.click(decor, "Sport");
            String sorted = AppStart.screen(list);
            assertTrue(sorted, sorted.indexOf("\"Match TV\"") < sorted.indexOf("\"Arena\"") && sorted.contains("\"Match TV\""));
        }
    }
}
