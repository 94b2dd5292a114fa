/*
 * Checks that the list view is still attached, then hands the value to the owner's description
 * panel; any exception is logged instead of thrown.
 */
package app.dialog;

import android.view.View;
import java.lang.ref.WeakReference;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/** Posted by DelayedPostTask for other kinds: shows the value in the screen's description view. */
public final class ListScreenUpdate implements Runnable {
    /**
     * Null means there is no view to check, so the update always goes ahead.
     */
    public final WeakReference<View> listRef;
    public final ListScreen owner;
    public final Object value;

    public ListScreenUpdate(WeakReference listRef, ListScreen owner, Object value) {
        this.listRef = listRef;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        try {
            // A collected or detached list drops the update.
            if (listRef != null) {
                View view = listRef.get();
                if (view == null || !view.isAttachedToWindow()) {
                    return;
                }
            }
            // This is null when ListWDesc had neither description panel visible as the screen was
            // built, so nothing is shown.
            ShowDescriptionView description = owner.p;
            if (description != null) {
                ShowDescriptionView.scheduleUpdate(14, null, value, description, false, false);
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
