package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.net.Uri;
import android.view.View;

import app.cast.PlaylistStore;
import app.epg.ChannelFolder;
import app.epg.ChannelRepository2;
import app.epg.ChildModeGuard;
import app.epg.Dispatcher;
import app.menu.MenuContext;
import app.menu.Settings2;
import app.menu.SettingsActions;
import app.playlist2.LocalProvider;
import app.playlist2.PlaylistSource;
import app.ui.actions.LiveTvFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The Live list through the channel filter: child mode shows only the children's group and its channels, and all
 * groups again once it is off; two channels of one tvg-id show once with the fold setting on; the Playlists card's
 * choice limits the lists to the chosen playlist's channels (with one playlist, all), while the card's counts stay
 * counts of all channels.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveListFilterTest {
    static final String M3U = "#EXTM3U\n"
            + "#EXTINF:-1 group-title=\"Kids Cartoons\",Bunny TV\nhttp://127.0.0.1/bunny.ts\n"
            + "#EXTINF:-1 group-title=\"News\",World News\nhttp://127.0.0.1/world.ts\n"
            + "#EXTINF:-1 group-title=\"Kids Cartoons\",Toon Box\nhttp://127.0.0.1/toon.ts\n"
            + "#EXTINF:-1 group-title=\"News\",City News\nhttp://127.0.0.1/city.ts\n"
            + "#EXTINF:-1 tvg-id=\"goal\" group-title=\"Sport\",Goal TV\nhttp://127.0.0.1/goal.ts\n"
            + "#EXTINF:-1 tvg-id=\"goal\" group-title=\"Sport\",Goal TV HD\nhttp://127.0.0.1/goalhd.ts\n";

    /** The Live section opened afresh from the home, as MainFragment's Live action does; what its list shows. */
    static String live(MainActivity activity, String group) {
        MainFragment home = activity.getActiveFragment();
        home.closeOverlays();
        LocalProvider.idle();
        home.entryActions.get(MainFragment.Sections.Live).invoke(activity);
        LocalProvider.idle();
        View list = ((LiveTvFragment) home.childFragmentRef.get()).listView;
        if (group != null) AppStart.click(activity.getWindow().getDecorView(), group);
        return AppStart.dump(list);
    }

    static View playlistsSheet(MainActivity activity) throws InterruptedException {
        Dialog before = ShadowDialog.getLatestDialog();
        AppStart.click(activity.getWindow().getDecorView(), "Playlists");
        return ArchiveAndPlaylistsCardsTest.latestAfter(before).getWindow().getDecorView();
    }

    @Test
    public void childModeFoldAndPlaylistChoiceShapeTheLiveList() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            MainActivity activity = AppStart.setUpAccount(provider, M3U);
            String groups = live(activity, null);
            assertTrue(groups, groups.contains("\"News\"") && groups.contains("\"Sport\"") && groups.contains("\"Kids Cartoons\""));

            // A child code, then child mode on as the "Turn on child mode" row does it: only the children's group is left.
            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.ChildCode, "1234");
            new SettingsActions(18).invoke(new MenuContext(activity));
            LocalProvider.idle();
            groups = live(activity, null);
            assertTrue(groups, groups.contains("\"Kids Cartoons\""));
            assertFalse(groups, groups.contains("\"News\"") || groups.contains("\"Sport\""));
            String kids = live(activity, "Kids Cartoons");
            assertTrue(kids, kids.contains("\"Bunny TV\"") && kids.contains("\"Toon Box\""));
            // Child mode off, as the right child code does it: every group again.
            ChildModeGuard.verify(activity);
            LocalProvider.idle();
            groups = live(activity, null);
            assertTrue(groups, groups.contains("\"News\"") && groups.contains("\"Sport\"") && groups.contains("\"Kids Cartoons\""));

            // Folding duplicates is a paid feature: the test's own call opens the gate. The setting's row folds by tvg-id.
            BaseApplication.instance.component.valid = true;
            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.FoldDupBy, "tvg");
            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.FoldDuplicateCh, Boolean.TRUE);
            ChannelFolder.reset();
            FilmsTest.waitFor(() -> !ChannelFolder.cache.index.isEmpty());
            String sport = live(activity, "Sport");
            assertTrue(sport, sport.contains("\"Goal TV\"") ^ sport.contains("\"Goal TV HD\""));

            // With one playlist, choosing it leaves every channel.
            PlaylistStore.Entry account = PlaylistStore.entries.get(0);
            AppStart.click(playlistsSheet(activity), account.name);
            groups = live(activity, null);
            assertTrue(groups, groups.contains("\"News\"") && groups.contains("\"Sport\"") && groups.contains("\"Kids Cartoons\""));

            // A second playlist (added with the store's own calls: no screen here adds a plain playlist address).
            provider.serve("/other.m3u", "#EXTM3U\n#EXTINF:-1 group-title=\"Music\",Radio One\nhttp://127.0.0.1/radio.ts\n");
            Thread.sleep(1100);
            PlaylistSource source = new PlaylistSource(null, null, null, () -> Uri.parse(provider.base + "/other.m3u"), 7);
            PlaylistStore.Entry other = new PlaylistStore.Entry("sharaclub", "Other list", PlaylistStore.findProvider(PlaylistStore.INSTANCE, "sharaclub"));
            other.url = provider.base + "/other.m3u";
            other.enabled = true;
            other.provider = source;
            source.entry = other;
            source.channel = source.provider = other;
            PlaylistStore.INSTANCE.setEntries(new ArrayList<>(List.of(account, other)), null);
            ChannelRepository2.resolveEntry(Dispatcher.fetchTask, false, null, other, 1);
            assertEquals(7, Dispatcher.fetchTask.items.size());

            // The first playlist is still the chosen one: the lists hold only its channels.
            groups = live(activity, null);
            assertTrue(groups, groups.contains("\"News\"") && !groups.contains("\"Music\""));
            // Choosing the other one limits the lists to its channel; the sheet still counts all channels of each.
            View sheet = playlistsSheet(activity);
            String rows = AppStart.dump(sheet);
            assertTrue(rows, rows.contains("\"6 " + activity.getString(R.string.channels) + "\"") && rows.contains("\"1 " + activity.getString(R.string.channels) + "\""));
            AppStart.click(sheet, other.name);
            groups = live(activity, null);
            assertTrue(groups, groups.contains("\"Music\""));
            assertFalse(groups, groups.contains("\"News\"") || groups.contains("\"Sport\"") || groups.contains("\"Kids Cartoons\""));
            assertTrue(live(activity, "Music").contains("\"Radio One\""));
        }
    }
}
