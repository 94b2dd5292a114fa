/*
 * Sets a parental code, hides a channel, then opens it, all under Robolectric against a
 * one-channel M3U served by LocalProvider. Order matters: the activity and build check come before
 * the playlist load, and every UI step is followed by idle() so the newest dialog exists before
 * ShadowDialog.getLatestDialog reads it.
 */
package app.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static app.playlist2.LocalProvider.idle;

import android.app.Dialog;
import android.view.KeyEvent;
import android.widget.EditText;

import app.actions.MediaItemAction;
import app.actions.RestrictedChannelAction;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.playlist2.LocalProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import studio.daldefen.ottnavigator.AppStart;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.R;

/** A parental code is set as the settings row sets it; a locked channel then asks for it, refuses a wrong one and opens on the right one. */
@RunWith(RobolectricTestRunner.class)
public class ParentalPinTest {
    static void type(Dialog dialog, String digits) {
        for (char c : digits.toCharArray()) {
            // Digit keys are consecutive from KEYCODE_0, so '9' gives KEYCODE_0 + 9, which is
            // KEYCODE_9; only digit characters map to digit keys.
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_0 + c - '0'));
            dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0 + c - '0'));
            // Running the looper after each press lets the dialog handle the key before the next
            // one arrives.
            idle();
        }
    }

    @Test
    public void lockedChannelAsksForTheCode() throws Exception {
        String m3u = "#EXTM3U\n#EXTINF:-1 tvg-id=\"one\" group-title=\"News\",First News\nhttp://127.0.0.1/one.ts\n";
        try (LocalProvider provider = new LocalProvider()) {
            provider.serve("/list.m3u", m3u);
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idle();
            // The build-code checks shut the app's executor down; the walk runs on the new one.
            AppStart.awaitBuildCheck();
            provider.load("/list.m3u");
            Channel channel = Dispatcher.fetchTask.items.get(0);

            // No code yet: the settings row asks for a new one (RemoteKeyLabels kind 28).
            ParentalRestriction.proceed(1, activity, null);
            idle();
            // The code dialog is the newest one shown after idle(), so it is read here before any
            // other dialog opens.
            Dialog codeDialog = ShadowDialog.getLatestDialog();
            ((EditText) codeDialog.findViewById(R.id.input_edit)).setText("1234");
            codeDialog.findViewById(R.id.input_ok).performClick();
            idle();
            assertEquals("1234", Settings2.ChannelRestrictCode.getString(true));

            new MediaItemAction(channel, 2).invoke();
            // The hidden state set here is what makes the following action show a PIN dialog
            // rather than opening the channel.
            assertTrue(channel.isHidden());

            new RestrictedChannelAction(channel, activity).invoke();
            idle();
            Dialog pin = ShadowDialog.getLatestDialog();
            // A fresh dialog object shows the PIN prompt is new, not the code dialog left over
            // from above.
            assertNotSame(codeDialog, pin);
            assertTrue(pin.isShowing());
            type(pin, "9999");
            // A wrong code keeps the prompt open and leaves the entry's restricted flag at TRUE.
            assertTrue(pin.isShowing());
            assertEquals(Boolean.TRUE, channel.getChannelEntry().restricted);
            type(pin, "1234");
            // The right code closes the prompt and clears restricted to null.
            assertTrue(!pin.isShowing());
            assertNull(channel.getChannelEntry().restricted);
        }
    }
}
