/*
 * Runs the player's default remote-key and mouse-wheel handling against a three-channel playlist
 * served by a local provider. The test loads the playlist, starts the player on the second
 * channel, then presses MENU, OK, Up and CH- in turn, checking each one's visible effect before
 * the next. It ends with a synthetic wheel step and reads the music stream's volume back. Every
 * key goes through press, so each one is a full down and up pair.
 */
package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.epg.Dispatcher;
import app.playlist2.LocalProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** On a fresh install the player's remote keys work: MENU opens the menu, OK shows the HUD, Up and CH- step channels; the mouse wheel sets the volume. */
@RunWith(RobolectricTestRunner.class)
public class PlayerRemoteKeysTest {
    static final String M3U = "#EXTM3U\n#EXTINF:-1 group-title=\"News\",First News\nhttp://127.0.0.1/one.ts\n"
            + "#EXTINF:-1 group-title=\"News\",Second News\nhttp://127.0.0.1/two.ts\n"
            + "#EXTINF:-1 group-title=\"News\",Third News\nhttp://127.0.0.1/three.ts\n";

    /**
     * Each press sends both halves of the key, so handlers that act on either down or up see a
     * complete press.
     */
    static void press(PlayerActivity player, int keyCode) {
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        player.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
        // Idling the main looper for 10 ms runs the work the keys posted, so the assertions that
        // follow see its effect.
        ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
    }

    @Test
    public void unsetKeysKeepTheirDefaultActions() throws Exception {
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.m3u", M3U);
            // Loading fills Dispatcher.fetchTask.items, which the intent below reads, so it must
            // come first.
            provider.load("/list.m3u");
            // Index 1 is Second News, named to the player by its searchKey.
            Intent intent = new Intent().setClassName("studio.daldefen.ottnavigator", PlayerActivity.class.getName())
                    .putExtra("channel", Dispatcher.fetchTask.items.get(1).searchKey);
            PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();

            press(player, KeyEvent.KEYCODE_MENU);
            assertNotNull("MENU opened no menu", ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            ShadowDialog.getLatestDialog().dismiss();

            // Hiding the HUD first means the VISIBLE check can only pass if OK showed it.
            player.hud.setVisibility(View.GONE);
            press(player, KeyEvent.KEYCODE_DPAD_CENTER);
            assertEquals("OK did not show the info", View.VISIBLE, player.hud.getVisibility());

            press(player, KeyEvent.KEYCODE_DPAD_UP);
            assertTrue("Up started no channel switch", player.quickSwitchView.hasPendingSwitch());
            // Clearing Up's pending switch keeps the CH- check from passing on Up's leftover
            // switch.
            player.quickSwitchView.hide(false);
            press(player, KeyEvent.KEYCODE_CHANNEL_DOWN);
            assertTrue("CH- started no channel switch", player.quickSwitchView.hasPendingSwitch());

            // A mouse wheel's step up, as the window hands it to the activity when no view takes it, raises the volume.
            AudioManager audio = (AudioManager) player.getSystemService(Context.AUDIO_SERVICE);
            // Setting the volume to 5, with flags 0, makes one step up give 6.
            audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
            MotionEvent.PointerProperties mouse = new MotionEvent.PointerProperties();
            mouse.toolType = MotionEvent.TOOL_TYPE_MOUSE;
            MotionEvent.PointerCoords step = new MotionEvent.PointerCoords();
            step.setAxisValue(MotionEvent.AXIS_VSCROLL, 1f);
            // The event has one mouse pointer, from SOURCE_MOUSE, with AXIS_VSCROLL of +1, a
            // single step up; true means the activity consumed it.
            assertTrue(player.onGenericMotionEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_SCROLL, 1, new MotionEvent.PointerProperties[]{mouse},
                    new MotionEvent.PointerCoords[]{step}, 0, 0, 1f, 1f, 0, 0, InputDevice.SOURCE_MOUSE, 0)));
            assertEquals("the wheel left the volume", 6, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        }
    }
}
