package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.epg.Dispatcher;
import app.epg.WatchHistoryUtils;
import app.epg.model.Channel;
import app.io.ByteSource;
import app.io.ByteSources;
import app.menu.Settings2;
import app.playlist2.LocalProvider;
import app.storage.BytesPayload;
import app.storage.CacheRequest;
import app.storage.DbCache;
import app.tasks.ItemCodec;
import app.util.JsonFieldReader;

import kotlin.Pair;

import java.util.LinkedHashMap;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * With "start with the last channel" on, the app opens the last-watched channel in the player at start. The record
 * is the one the player writes when a channel plays (behind the playback gate, which stays closed here).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoOpenLastChannelTest {
    @Test
    public void theLastWatchedChannelOpensAtStart() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.m3u", LocalProvider.NEWS_M3U);
            provider.load("/list.m3u");
            Channel channel = Dispatcher.fetchTask.items.get(1);
            WatchHistoryUtils.markLastWatched(new Pair(channel, channel.group), null, null, 6);
            // The stored channel, which the quick start shows before the playlists load, keeps its stream.
            ByteSource saved = ByteSources.of(((BytesPayload) DbCache.loadRecord(CacheRequest.LastWatchedCh, null).payload).data);
            assertEquals(channel.url, ItemCodec.readItem(new JsonFieldReader(saved), new LinkedHashMap<>(), saved.readByte()).url);
            Settings2.PrefsWriter.set(null, Settings2.AutoStartLastChannel, "yes");
            // The app's start runs the licence check, which keeps the paid features' gate closed; auto-start is one of
            // them. Once the check has run, the test's own call opens the gate, and the app is opened again.
            AppStart.start(2);
            BaseApplication.instance.component.valid = true;
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            Intent started = null;
            for (int i = 0; i < 200 && started == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                started = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull("the player was not asked to open the channel", started);
            assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(channel.searchKey, started.getStringExtra("channel"));
        }
    }
}
