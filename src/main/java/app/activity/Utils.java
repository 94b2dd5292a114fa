package app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;

import app.menu.PrefKeys;
import kotlin.ranges.IntRange;
import studio.daldefen.ottnavigator.MainFragment;

/**
 * The background helpers of the interface settings (MenuLabelFunction 18/19, PlayerMenuFunction 6).
 * The built-in backgrounds are the images of BackgroundImages, picked by the uiBg index; this build
 * carries none, so the range is empty and an index gives no URL.
 */
public final class Utils {
    /** The indexes of the built-in backgrounds. */
    public static final IntRange backgroundRange = BackgroundImages.range;
    /** The visibility of the interface entry that holds the background (MenuLabelFunction 19): always shown. */
    public static final Boolean defaultLabel = Boolean.TRUE;

    private Utils() {
    }

    /** The built-in background at index as a URL; null outside the range. */
    public static String backgroundUrl(int index) {
        Uri uri = StringUtils.sampleOrNull(index);
        return uri != null ? uri.toString() : null;
    }

    /**
     * The built-in background picker (a guess from the menu entry it opens under): lists the indexes
     * of backgroundRange; a pick stores it as uiBg, clears uiBgUrl and refreshes the main screen's
     * background, as the entry that resets the background does.
     */
    public static final class ResourceDialog {
        public final int kind;

        public ResourceDialog(int kind) {
            this.kind = kind;
        }

        public final void show(final Activity activity) {
            if (activity == null) {
                return;
            }
            final int first = backgroundRange.getFirst();
            int count = Math.max(0, backgroundRange.getLast() - first);
            CharSequence[] items = new CharSequence[count];
            for (int i = 0; i < count; i++) {
                items[i] = String.valueOf(first + i + 1);
            }
            new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
                PrefKeys.uiBg.set(first + which);
                PrefKeys.uiBgUrl.set(null);
                MainFragment mainScreen = app.channel.actions.UiUtils.getMainScreen(activity);
                if (mainScreen != null) {
                    MainFragment.refreshBackground(mainScreen.backgroundView);
                }
            }).show();
        }
    }
}
