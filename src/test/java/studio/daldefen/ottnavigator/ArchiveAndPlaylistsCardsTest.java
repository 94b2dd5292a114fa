package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ImageView;

import app.cast.PlaylistStore;
import app.channel.actions.UiUtils;
import app.epg.AppStartup;
import app.epg.ArchiveCache;
import app.epg.Dispatcher;
import app.icon.IconDrawable;
import app.menu.PrefKeys;
import app.playlist2.LocalProvider;

import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home's Archive and Playlists cards after Account Setup on a playlist with a catchup channel and a guide: the
 * archive page lists the catchup channel, the channel its past programmes, and a programme plays from the channel's
 * archive address; the Playlists card lists the account's playlist (a paid feature: unpaid, it says so), choosing it
 * selects it (the app reads it, its row shows checked) without touching the adult-lists setting, and "all" clears it.
 * The archive page and the sheet each draw on an opaque backing of their own over the home. Pictures of each screen
 * at 960x540 and 1920x1080 go to target/archive-*.png and target/playlists-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ArchiveAndPlaylistsCardsTest {

    static Dialog latestAfter(Dialog before) throws InterruptedException {
        FilmsTest.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** The dialog over the dimmed home screen (its window is see-through, FLAG_DIM_BEHIND), as a 960x540 and a 1920x1080 screen show it. */
    static void pictures(View home, View dialog, String name) throws Exception {
        for (int[] size : new int[][]{{960, 540}, {1920, 1080}}) {
            Bitmap bitmap = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            for (View view : new View[]{home, dialog}) {
                view.measure(View.MeasureSpec.makeMeasureSpec(size[0], View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(size[1], View.MeasureSpec.EXACTLY));
                view.layout(0, 0, size[0], size[1]);
                view.draw(canvas);
                if (view == home) canvas.drawColor(0x99000000);
            }
            try (FileOutputStream out = new FileOutputStream("target/" + name + "-" + size[0] + ".png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
    }

    /** The view draws an opaque colour of its own behind what it holds, so nothing under its window shows through. */
    static void opaque(View view) {
        assertEquals(0xFF, ((ColorDrawable) view.getBackground()).getColor() >>> 24);
    }

    /** The glyph of the check mark in the sheet's row named name. */
    static int mark(View sheet, String name) {
        View row = (View) AppStart.withText(sheet, name).getParent();
        return ((IconDrawable.GlyphDrawable) ((ImageView) row.findViewById(R.id.item_material_icon)).getDrawable()).glyphIndex;
    }

    @Test
    public void archiveCardPlaysAPastProgrammeAndPlaylistsCardListsTheAccount() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            String b = provider.base;
            long hour = System.currentTimeMillis() / 3600_000L * 3600_000L;
            List<String> archiveQueries = new CopyOnWriteArrayList<>();
            provider.server.createContext("/arc/one", exchange -> {
                archiveQueries.add(exchange.getRequestURI().getRawQuery());
                exchange.sendResponseHeaders(404, -1);
            });
            provider.serve("/guide.xml", LocalProvider.xmltv(hour - 3 * 3600_000L, "Morning Show", "Noon Report", "Live Now"));
            MainActivity activity = AppStart.setUpAccount(provider, "#EXTM3U url-tvg=\"" + b + "/guide.xml\"\n"
                    + "#EXTINF:-1 tvg-id=\"one\" catchup=\"default\" catchup-days=\"1\" catchup-source=\"" + b
                    + "/arc/one?from={utc}&to={utcend}\" group-title=\"News\",First News\n" + b + "/one.m3u8\n"
                    + "#EXTINF:-1 group-title=\"News\",Second News\n" + b + "/two.m3u8\n");
            View decor = activity.getWindow().getDecorView();
            // The guide's periodic refresh reads the url-tvg guide; its timer ran on the executor that the build-code check
            // shut down, so the test starts that refresh step by its own call.
            app.epg.EpgLoader.getRefreshState(false);
            FilmsTest.waitFor(() -> provider.requests.get("/guide.xml").get() > 0
                    && !ArchiveCache.collectEntries(Dispatcher.fetchTask.items.get(0), false, 6).isEmpty());

            // The Archive card: its page lists the channel that has an archive, and only that one.
            Dialog before = ShadowDialog.getLatestDialog();
            AppStart.click(decor, "Archive");
            View page = latestAfter(before).getWindow().getDecorView();
            FilmsTest.waitFor(() -> AppStart.dump(page).contains("\"First News\""));
            assertFalse(AppStart.dump(page), AppStart.dump(page).contains("\"Second News\""));
            opaque((View) page.findViewById(R.id.root_view).getParent());
            pictures(decor, page, "archive-channels");

            // The channel opens its past programmes from the guide.
            AppStart.click(page, "First News");
            FilmsTest.waitFor(() -> AppStart.dump(page).contains("\"Morning Show\"") && AppStart.dump(page).contains("\"Noon Report\""));
            pictures(decor, page, "archive-programmes");

            // A programme plays from the channel's archive: the player asks the catchup source for its hour.
            AppStart.click(page, "Morning Show");
            Intent intent = FilmsTest.startedActivity(activity);
            assertEquals(PlayerActivity.class.getName(), intent.getComponent().getClassName());
            PlayerPlaysChannelTest.openGate();
            Robolectric.buildActivity(PlayerActivity.class, intent).setup();
            PlayerPlaysChannelTest.runUntil(() -> !archiveQueries.isEmpty());
            long from = (hour - 3 * 3600_000L) / 1000;
            assertEquals("from=" + from + "&to=" + (from + 3600), archiveQueries.get(0));

            // The Playlists card: unpaid, it says the feature is not there.
            AppStart.click(decor, "Playlists");
            assertTrue(AppStart.dump(decor).contains(activity.getString(R.string.old_android_message)));
            // Paid (the test's own call opens the gate), it lists the account's playlist with its channels.
            BaseApplication.instance.component.valid = true;
            before = ShadowDialog.getLatestDialog();
            AppStart.click(decor, "Playlists");
            View sheet = latestAfter(before).getWindow().getDecorView();
            String rows = AppStart.dump(sheet);
            assertTrue(rows, rows.contains("\"" + PlaylistStore.entries.get(0).name + "\"") && rows.contains("\"2 " + activity.getString(R.string.channels) + "\""));
            opaque(sheet.findViewById(R.id.actionsheet_root));
            pictures(decor, sheet, "playlists");

            // Choosing the playlist selects it: the app reads it, its row shows checked when the sheet opens again, and the
            // adult-lists setting stays as it was. "All" clears the selection.
            PlaylistStore.Entry entry = PlaylistStore.entries.get(0);
            String adultLists = PrefKeys.listNo18.getValue();
            assertEquals(UiUtils.codeFor(false), mark(sheet, entry.name));
            AppStart.click(sheet, entry.name);
            assertArrayEquals(new int[]{entry.id}, AppStartup.getSelectedIds());
            assertEquals(adultLists, PrefKeys.listNo18.getValue());
            before = ShadowDialog.getLatestDialog();
            AppStart.click(decor, "Playlists");
            sheet = latestAfter(before).getWindow().getDecorView();
            assertEquals(UiUtils.codeFor(true), mark(sheet, entry.name));
            AppStart.click(sheet, activity.getString(R.string.cache_all));
            assertEquals(0, AppStartup.getSelectedIds().length);
            assertEquals(adultLists, PrefKeys.listNo18.getValue());
        }
    }
}
