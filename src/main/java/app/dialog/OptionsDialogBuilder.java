/*
 * Builds and shows a transparent, full-screen, cancelable dialog of playback shortcuts for the
 * host session: channel switch both ways, seek back and forward, and two actions handed to other
 * dispatchers. The panel's gravity comes from the constructor, so the caller decides where it
 * sits. Each button is wired only if the layout has it, and a bad window token on show is logged
 * instead of thrown.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.actions.ClickActionListener;
import app.actions.ClickDispatcher;
import app.actions.ClickDispatcher2;
import app.channel.actions.ViewAnimations;
import app.core.AppGlobals;
import app.framerate.PlaybackSession;
import app.icon.DispatchAction;

public final class OptionsDialogBuilder {
    /**
     * A Gravity value applied to the panel's FrameLayout params.
     */
    public final int gravity;
    public final PlaybackSession host;

    public OptionsDialogBuilder(int i, PlaybackSession playbackSession) {
        this.gravity = i;
        this.host = playbackSession;
    }

    public final void show() {
        final Dialog dialog = new Dialog(host.activity);
        Window window = dialog.getWindow();
        if (window != null) {
            // Flag 2 is FLAG_DIM_BEHIND; clearing it and setting a transparent background leaves
            // the screen behind undimmed, with only the layout drawn.
            window.clearFlags(2);
        }
        Window window2 = dialog.getWindow();
        if (window2 != null) {
            window2.setBackgroundDrawable(new ColorDrawable(0));
        }
        dialog.setCancelable(true);
        // FEATURE_NO_TITLE (1) has to be requested before setContentView, or the framework throws.
        dialog.requestWindowFeature(1);
        dialog.setContentView(2131624234);
        Window window3 = dialog.getWindow();
        if (window3 != null) {
            // MATCH_PARENT in both directions, so the dialog covers the whole window.
            window3.setLayout(-1, -1);
        }
        View findViewById = dialog.findViewById(2131428529);
        if (findViewById != null) {
            findViewById.setOnClickListener(new ClickDispatcher2(7, dialog));
        }
        View view2 = dialog.findViewById(2131428927);
        if (view2 != null) {
            FrameLayout.LayoutParams view2LayoutParams = (FrameLayout.LayoutParams) view2.getLayoutParams();
            view2LayoutParams.gravity = this.gravity;
            view2.setLayoutParams(view2LayoutParams);
            // A click listener makes the panel consume its own touches, so they don't reach the
            // outer view and its listener.
            view2.setOnClickListener(new EmptyClickListener());
        }
        View viewById = dialog.findViewById(2131428146);
        if (viewById != null) {
            viewById.setOnClickListener(new QuickSwitchClickListener(this, 0));
        }
        View viewById2 = dialog.findViewById(2131428143);
        if (viewById2 != null) {
            viewById2.setOnClickListener(new ClickActionListener(dialog, 5, this));
        }
        View viewById3 = dialog.findViewById(2131428144);
        if (viewById3 != null) {
            viewById3.setOnClickListener(new QuickSwitchClickListener(this, 1));
        }
        View viewById4 = dialog.findViewById(2131428154);
        if (viewById4 != null) {
            viewById4.setOnClickListener(new QuickSeekClickListener(this, 0));
        }
        View viewById5 = dialog.findViewById(2131428160);
        if (viewById5 != null) {
            viewById5.setOnClickListener(new ClickDispatcher(dialog, 2, this));
        }
        View viewById6 = dialog.findViewById(2131428155);
        if (viewById6 != null) {
            viewById6.setOnClickListener(new QuickSeekClickListener(this, 1));
        }
        try {
            dialog.show();
            // The pop-in animation runs only after show succeeds; a BadTokenException skips it.
            ViewAnimations.popInDefault(new DispatchAction(26, dialog));
        } catch (WindowManager.BadTokenException e) {
            AppGlobals.logError(e, null);
        }
    }
}
