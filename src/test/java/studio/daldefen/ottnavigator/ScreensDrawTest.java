package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.playlist2.LocalProvider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The screens after Account Setup, laid out as a 960x540 and a 1920x1080 screen would lay them out: the Live screen's
 * rows with nothing of the home over them, the movies screen's folders and poster cards, a film's details, a series'
 * episode cards and several search results at once, each item shown inside the screen with room of its own.
 * Pictures of each go to target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class ScreensDrawTest {
    @Test
    public void screensShowTheirItems() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            String b = provider.base;
            provider.serve("/" + AccountSetupTest.LOGIN + "-" + AccountSetupTest.PASSWORD, "list_type=players", "{\"films\":["
                    + "{\"name\":\"Heat\",\"category\":\"Action\",\"video\":\"" + b + "/heat.mp4\",\"info\":{\"plot\":\"A crew of thieves.\",\"poster\":\"" + b + "/heat.jpg\"}},"
                    + "{\"name\":\"Ronin\",\"category\":\"Action\",\"video\":\"" + b + "/ronin.mp4\"},"
                    + "{\"name\":\"Amelie\",\"category\":\"Drama\",\"video\":\"" + b + "/amelie.mp4\"},"
                    + "{\"name\":\"Lost\",\"category\":\"Drama\",\"seasons\":[{\"season\":1,\"episodes\":["
                    + "{\"name\":\"Pilot\",\"video\":\"" + b + "/lost1.mp4\"},{\"name\":\"Tabula Rasa\",\"video\":\"" + b + "/lost2.mp4\"}]}]}]}");
            MainActivity activity = AppStart.setUpAccount(provider, LocalProvider.NEWS_M3U);
            View decor = activity.getWindow().getDecorView();
            MainFragment home = activity.getActiveFragment();
            FilmsTest.waitFor(() -> AppStart.dump(home.gridContainer).contains("\"Movies\""));

            // Live: its group rows, and none of the home's cards, menu, setup entry or applications row over them.
            AppStart.click(decor, "Live");
            View live = home.childFragmentRef.get().getView();
            atBothSizes(decor, "live", () -> {
                shown(decor, AppStart.withText(live, "News"));
                for (View view : new View[]{home.setupEntry, home.appsContainer, home.gridContainer, home.listContainer, home.menuGrid}) {
                    assertFalse(AppStart.dump(decor), view.isShown());
                }
            });
            activity.onBackPressed();
            assertTrue(home.setupEntry.isShown() && home.appsContainer.isShown());

            // Movies: the folders beside the posters of all films; a folder's posters; a film's details.
            AppStart.click(decor, "Movies");
            View movies = home.childFragmentRef.get().getView();
            // The folders and the films load off the main thread once the screen is open.
            FilmsTest.waitFor(() -> {
                layOut(decor, 960, 540);
                return AppStart.dump(movies.findViewById(R.id.sideGrid)).contains("\"Drama\"") && AppStart.dump(movies.findViewById(R.id.tagGrid)).contains("\"Amelie\"");
            });
            atBothSizes(decor, "movies", () -> {
                shown(decor, AppStart.withText(movies.findViewById(R.id.sideGrid), "Action"), AppStart.withText(movies.findViewById(R.id.sideGrid), "Drama"));
                shown(decor, AppStart.withText(movies.findViewById(R.id.tagGrid), "Heat"), AppStart.withText(movies.findViewById(R.id.tagGrid), "Amelie"));
                cardsAlike(movies.findViewById(R.id.tagGrid), 3);
                // Each folder row's icon and label lie apart, and the label stays inside the list even on the zoomed, selected row.
                ViewGroup folders = movies.findViewById(R.id.sideGrid);
                for (int i = 0; i < folders.getChildCount(); i++) {
                    View row = folders.getChildAt(i), label = row.findViewById(R.id.label);
                    shown(decor, row.findViewById(R.id.icon), label);
                    assertTrue(AppStart.dump(row), row.getPivotX() + (((View) label.getParent()).getLeft() + label.getLeft() - row.getPivotX()) * row.getScaleX() >= 0);
                }
            });
            AppStart.click(movies, "Action");
            atBothSizes(decor, "movies-action", () -> shown(decor, AppStart.withText(movies.findViewById(R.id.tagGrid), "Heat"),
                    AppStart.withText(movies.findViewById(R.id.tagGrid), "Ronin"), movies.findViewById(R.id.tagGrid).findViewById(R.id.poster)));
            cardsAlike(movies.findViewById(R.id.tagGrid), 2);
            AppStart.click(movies, "Heat");
            FilmsTest.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_plot) != null);
            Dialog details = ShadowDialog.getLatestDialog();
            View detailsView = details.getWindow().getDecorView();
            atBothSizes(detailsView, "details", () -> shown(detailsView, AppStart.withText(detailsView, "Heat"), AppStart.withText(detailsView, "A crew of thieves."),
                    details.findViewById(R.id.iv_program_poster), AppStart.withText(detailsView, "Play"), AppStart.withText(detailsView, "Bookmark")));
            details.dismiss();

            // Series, from the movies screen's side menu: a series' details offer its episodes, one card each with its number.
            AppStart.click(movies, "Series");
            FilmsTest.waitFor(() -> home.childFragmentRef.get().getView() != movies && AppStart.dump(home.childFragmentRef.get().getView()).contains("\"Lost\""));
            AppStart.click(home.childFragmentRef.get().getView(), "Lost");
            FilmsTest.waitFor(() -> ShadowDialog.getLatestDialog() != details && ShadowDialog.getLatestDialog().findViewById(R.id.action_play) != null);
            Dialog series = ShadowDialog.getLatestDialog();
            AppStart.click(series.getWindow().getDecorView(), "Episodes");
            FilmsTest.waitFor(() -> ShadowDialog.getLatestDialog() != series);
            View episodes = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            atBothSizes(episodes, "episodes", () -> shown(episodes, AppStart.withText(episodes, "1."), AppStart.withText(episodes, "2.")));
            ShadowDialog.getLatestDialog().dismiss();
            series.dismiss();
            activity.onBackPressed();

            // Search, behind the premium gate that the test's own call opens: several result rows at once.
            BaseApplication.instance.component.valid = true;
            AppStart.click(decor, "Search");
            Dialog search = ShadowDialog.getLatestDialog();
            TextView query = search.findViewById(R.id.search_query);
            query.setText("e");
            query.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
            View searchView = search.getWindow().getDecorView();
            FilmsTest.waitFor(() -> search.findViewById(R.id.result_title) != null);
            View results = search.findViewById(R.id.result_title);
            while (!(results instanceof androidx.recyclerview.widget.RecyclerView)) results = (View) results.getParent();
            View list = results;
            FilmsTest.waitFor(() -> AppStart.withText(list, "Amelie") != null);
            atBothSizes(searchView, "search", () -> shown(searchView, AppStart.withText(list, "Movies"), AppStart.withText(list, "Heat"),
                    AppStart.withText(list, "Amelie")));
            // Each result once: the film library stands once in the tree, however often its series were opened.
            List<String> titles = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                titles.add(String.valueOf(((TextView) ((ViewGroup) list).getChildAt(i).findViewById(R.id.result_title)).getText()));
            }
            assertEquals(AppStart.dump(list), new java.util.HashSet<>(titles).size(), titles.size());
            assertTrue(titles.toString(), titles.contains("Season 1"));
        }
    }

    /**
     * The grid holds count poster cards of one size, each with its poster area (a placeholder when there is no image)
     * above its title.
     */
    static void cardsAlike(ViewGroup grid, int count) {
        assertEquals(AppStart.dump(grid), count, grid.getChildCount());
        View first = grid.getChildAt(0);
        for (int i = 0; i < count; i++) {
            View card = grid.getChildAt(i), area = (View) card.findViewById(R.id.poster).getParent(), title = card.findViewById(R.id.posterTitle);
            assertTrue(AppStart.dump(card), card.getWidth() == first.getWidth() && card.getHeight() == first.getHeight());
            assertTrue(AppStart.dump(card), area.isShown() && area.getHeight() > title.getHeight() && title.isShown() && title.getWidth() > 0);
            // The selected card, zoomed about its centre, still starts inside the grid.
            assertTrue(card + " zoomed " + card.getScaleX(), card.getLeft() + card.getPivotX() * (1 - card.getScaleX()) >= 0 && card.getTop() + card.getPivotY() * (1 - card.getScaleY()) >= 0);
        }
    }

    /** Lays root out as each screen would, writes its picture and runs the check. */
    static void atBothSizes(View root, String name, Runnable check) throws Exception {
        for (int[] size : new int[][]{{960, 540}, {1920, 1080}}) {
            layOut(root, size[0], size[1]);
            AppStart.writePng(root, new File("target/screens/" + name + "-" + size[0] + ".png"));
            check.run();
        }
    }

    /** Measures and lays root out as a screen of width x height. */
    static void layOut(View root, int width, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, width, height);
    }

    /** Each view is shown, has a size and lies inside the screen, and no two of them overlap. */
    static void shown(View root, View... views) {
        List<android.graphics.Rect> placed = new ArrayList<>();
        for (View view : views) {
            assertTrue(AppStart.dump(root), view != null && view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            float x = 0, y = 0;
            for (View v = view; v != root; v = (View) v.getParent()) {
                x += v.getX() - ((View) v.getParent()).getScrollX();
                y += v.getY() - ((View) v.getParent()).getScrollY();
            }
            android.graphics.Rect rect = new android.graphics.Rect((int) x, (int) y, (int) x + view.getWidth(), (int) y + view.getHeight());
            String where = view + " at " + rect + " on " + root.getWidth() + "x" + root.getHeight();
            assertTrue(where, rect.left >= 0 && rect.top >= 0 && rect.right <= root.getWidth() && rect.bottom <= root.getHeight());
            for (android.graphics.Rect other : placed) assertFalse(where + " over " + other, android.graphics.Rect.intersects(rect, other));
            placed.add(rect);
        }
        assertEquals(views.length, placed.size());
    }
}
