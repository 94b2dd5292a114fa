/*
 * Runs showProfileOptions for the stored activity, profile and callback inside a Runnable. Any
 * Exception thrown while building or showing the sheet is logged through AppGlobals.logError
 * instead of escaping run.
 */
package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;
import app.profile.PlaybackEvent;

public final class ShowOptionsTask implements Runnable {

    public final Activity activity;
    public final PlaybackEvent profile;
    public final Function0 callback;

    public ShowOptionsTask(Activity activity, Function0 callback, PlaybackEvent playback) {
        this.activity = activity;
        this.profile = playback;
        this.callback = callback;
    }

    @Override
    public final void run() {
        try {
            CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
            Activity activity = this.activity;
            PlaybackEvent profile = this.profile;

            // Only Exception is caught, so an Error still propagates out of run.
            ProfileManager.showProfileOptions(activity, this.callback, profile);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
