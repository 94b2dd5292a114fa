/*
 * Serves a news playlist from a local provider and loads it, then starts MainActivity with a
 * launcher-style intent carrying the second channel's search key. It polls until the activity
 * records a started activity, then checks that the player was started with that same key as its
 * "channel" extra.
 */
package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.epg.Dispatcher;
import app.playlist2.LocalProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * A favourite's launcher shortcut starts MainActivity with ACTION_VIEW and _auto_open_ch_id: once the
 * start-up steps have run, the player is asked to open that channel.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoOpenChannelTest {
    @Test
    public void shortcutIntentOpensTheChannelInThePlayer() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.m3u", LocalProvider.NEWS_M3U);
            provider.load("/list.m3u");
            // The search key is what the shortcut carries and what the player's intent must echo
            // back.
            String key = Dispatcher.fetchTask.items.get(1).searchKey;
            Intent shortcut = new Intent(Intent.ACTION_VIEW).setClassName("studio.daldefen.ottnavigator", MainActivity.class.getName())
                    .putExtra("_auto_open_ch_id", key);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class, shortcut).setup().get();
            Intent started = null;
            // Each round idles the main looper 100 ms and sleeps 20 ms so background start-up work
            // can post back; 100 rounds cap the wait.
            for (int i = 0; i < 100 && started == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
                // This stays null until a start is recorded, which ends the loop.
                started = shadowOf(activity).getNextStartedActivity();
            }
            assertNotNull("the player was not asked to open the channel", started);
            assertEquals(PlayerActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(key, started.getStringExtra("channel"));
        }
    }
}
