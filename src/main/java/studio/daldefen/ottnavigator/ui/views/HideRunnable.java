/*
 * Posted on the main handler to hide the quick-switch overlay. It skips hiding when the weakly
 * referenced view has been collected or is no longer attached to a window, and it logs any
 * exception instead of letting it leave the callback.
 */
package studio.daldefen.ottnavigator.ui.views;

import android.view.View;

import app.core.AppGlobals;

import java.lang.ref.WeakReference;

public final class HideRunnable implements Runnable {
    public final WeakReference reference;
    public final ChannelInfoQuickSwitchView view;

    public HideRunnable(WeakReference reference, ChannelInfoQuickSwitchView view) {
        this.reference = reference;
        this.view = view;
    }

    @Override
    public final void run() {
        try {
            WeakReference weak = this.reference;
            // With a null reference the check is skipped and the view is hidden unconditionally.
            if (weak != null) {
                Object ref = weak.get();
                if (ref == null || !((View) ref).isAttachedToWindow()) {
                    return;
                }
            }
            this.view.setVisibility(View.GONE);
        } catch (Exception e) {
            // Logging here keeps an exception from propagating out of a posted main-thread
            // callback.
            AppGlobals.logException(e, null);
        }
    }
}
