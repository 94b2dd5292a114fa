/*
 * Switches to a stored profile when run, passing ProfileManager.switchProfile a kind-0
 * CallableDispatcher that refreshes the activity's main screen; any exception is logged instead of
 * thrown.
 */
package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.profile.PlaybackEvent;
import app.core.AppGlobals;

public final class FragmentTask implements Runnable {
    public final PlaybackEvent task;
    public final Activity activity;

    public FragmentTask(PlaybackEvent playbackEvent, androidx.fragment.app.FragmentActivity fragmentActivity) {
        this.task = playbackEvent;
        this.activity = fragmentActivity;
    }

    @Override
    public final void run() {
        try {
            CopyOnWriteArrayList<PlaybackEvent> copyOnWriteArrayList = ProfileManager.profiles;
            // The activity was stored from a FragmentActivity, so this cast holds.
            ProfileManager.switchProfile(this.task, new CallableDispatcher(0, (androidx.fragment.app.FragmentActivity) this.activity));
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
