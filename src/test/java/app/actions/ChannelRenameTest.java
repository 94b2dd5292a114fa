/*
 * Serves a small m3u from a local provider, starts the main activity and loads that playlist, then
 * renames the first channel through its item menu and the input dialog. It checks the new name in
 * the channel list right after confirming, and again after the entry is resolved anew, so a rename
 * survives a reload of the playlist.
 */
package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static app.playlist2.LocalProvider.idle;

import android.app.Dialog;
import android.widget.EditText;

import app.cast.PlaylistStore;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import studio.daldefen.ottnavigator.AppStart;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.R;

/** A channel renamed from its menu keeps the new name in the channel list, also after the playlist loads again. */
@RunWith(RobolectricTestRunner.class)
public class ChannelRenameTest {
    @Test
    public void renamedChannelKeepsItsName() throws Exception {
        // Try-with-resources closes the provider at the end, also when an assertion fails.
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.m3u", LocalProvider.NEWS_M3U);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            // The build-code checks shut the app's executor down; the walk runs on the new one.
            AppStart.awaitBuildCheck();
            PlaylistStore.Entry entry = provider.load("/list.m3u");

            // The rename row is offered from difficulty 1 up.
            Settings2.PrefsWriter.set(null, Settings2.Difficulty, 1L);
            // The menu is built for the first channel of the loaded list; idle lets its dialog
            // appear before the row is clicked by its label text.
            ItemMenu.buildMenuWithDefaults(Dispatcher.fetchTask.items.get(0), activity, null, null, null, 28);
            idle();
            AppStart.click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), activity.getString(R.string.channel_content_type));
            // The click opens the input dialog, which is now the latest dialog shown.
            Dialog input = ShadowDialog.getLatestDialog();
            ((EditText) input.findViewById(R.id.input_edit)).setText("Renamed One");
            input.findViewById(R.id.input_ok).performClick();
            idle();
            // The rename is visible right after confirming, before any reload.
            assertEquals("Renamed One", ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, false, false, false, 1).get(0).getDisplayName());

            // resolveEntry must report success, and afterwards the first channel still carries the
            // new name while the second keeps its name from the m3u, in file order.
            assertTrue(ChannelRepository2.resolveEntry(Dispatcher.fetchTask, false, null, entry, 1));
            assertEquals(List.of("Renamed One", "Second News"),
                    ChannelRepository2.listChannels(Dispatcher.fetchTask, null, false, false, false, false, 1).stream().map(Channel::getDisplayName).toList());
        }
    }
}
