/*
 * Wraps a media-route (cast) button in a frame, creating it only at runtime when both
 * MenuBuilder.Defaults.isAllowSearch and the ModuleChromecast setting are true. Otherwise button
 * stays null and the frame stays empty, so callers of getButton must handle null.
 */
package studio.daldefen.ottnavigator.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.mediarouter.app.MediaRouteButton;

import app.menu.MenuBuilder;
import app.menu.Settings2;

public final class CastProxy extends FrameLayout {
    public final MediaRouteButton button;

    public CastProxy(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // In the layout editor no button is built, because the settings it reads are runtime
        // state.
        if (!isInEditMode()
                && MenuBuilder.Defaults.isAllowSearch
                && Settings2.ModuleChromecast.getBoolean(true)) {
            MediaRouteButton button = new MediaRouteButton(context);
            button.setClickable(true);
            // Clickable but not focusable, so it reacts to touch but key focus navigation skips
            // it.
            button.setFocusable(false);
            this.button = button;
            // -1 is MATCH_PARENT for both dimensions, so the button fills the proxy.
            addView(button, new FrameLayout.LayoutParams(-1, -1));
        } else {
            this.button = null;
        }
    }

    public final MediaRouteButton getButton() { return button; }
}
