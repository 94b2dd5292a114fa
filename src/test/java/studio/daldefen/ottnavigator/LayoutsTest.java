package studio.daldefen.ottnavigator;

import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Every layout of the app (home screen, player and settings among them) inflates with the app's own view classes. The
 * dialogs' windows are transparent (BaseDialog, the message, channel-number, options and suggestion windows): each of
 * their layouts draws an opaque panel or page of its own, so nothing under the window shows through.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {
    static final List<String> DIALOGS = List.of("activity_choose_channel", "browse_page", "channel_groups_dialog", "dialog_barcode",
            "dialog_channel_number", "dialog_compact", "dialog_compact_content", "dialog_device_select", "dialog_device_select_tv",
            "dialog_guide_channels", "dialog_guide_channels_vertical", "dialog_info", "dialog_item_picker", "dialog_leanback_palette",
            "dialog_message2", "dialog_source", "dialog_streams", "info_dialog", "info_dialog_tv", "item_source", "item_topic_action",
            "number_picker_dialog", "options_dialog", "player_select_dialog", "suggest_dialog", "text_input_dialog", "text_input_dialog_tv");

    @Test
    public void everyAppLayoutInflates() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        String[] files = new File("src/main/res/layout").list();
        assertTrue(files.length > 100);
        for (String file : files) {
            String name = file.replace(".xml", "");
            int id = activity.getResources().getIdentifier(name, "layout", activity.getPackageName());
            FrameLayout parent = new FrameLayout(activity);
            try {
                inflater.inflate(id, parent, true);
            } catch (RuntimeException e) {
                throw new AssertionError("layout " + name, e);
            }
            assertTrue(name, parent.getChildCount() > 0);
            assertTrue(name + " draws on no opaque backing", !DIALOGS.contains(name) || opaque(parent));
        }
    }

    static boolean opaque(View view) {
        if (view.getBackground() instanceof ColorDrawable && ((ColorDrawable) view.getBackground()).getAlpha() == 0xFF) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (opaque(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }
}
