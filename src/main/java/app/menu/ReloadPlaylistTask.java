/*
 * Runnable that asks the activity's active MainFragment to call refreshContent, doing nothing if
 * none is active.
 */
package app.menu;

import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import app.core.AppGlobals;

public final class ReloadPlaylistTask implements Runnable {

    public final MenuContext host;

    public ReloadPlaylistTask(MenuContext host) {
        this.host = host;
    }

    @Override
    public final void run() {
        try {
            // A failed cast of host.activity to MainActivity throws, and the catch below reports
            // it.
            MainFragment fragment = ((MainActivity) this.host.activity).getActiveFragment();
            if (fragment != null) {
                fragment.refreshContent();
            }
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
