/*
 * Closes the current screen when run. For a MainActivity it closes the overlays of the active
 * fragment, if there is one, and keeps the activity open. Any other activity is finished.
 * Exceptions are logged through AppGlobals.logError rather than thrown.
 */
package app.epg;

import android.app.Activity;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;

public final class FinishActivityTask implements Runnable {
    public final Activity context;

    public FinishActivityTask(Activity context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            Activity activity = this.context;
            if (activity instanceof MainActivity) {
                MainFragment activeFragment = ((MainActivity) activity).getActiveFragment();
                // No active fragment means there is nothing to close, and the activity is left
                // alone.
                if (activeFragment != null) {
                    activeFragment.closeOverlays();
                }
            } else {
                activity.finish();
            }
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
