package app.epg;

import android.app.Activity;

import app.profile.PlaybackEvent;
import kotlin.jvm.functions.Function0;

/** The profile options sheet under the name the PIN check (CategoryLoadTask kind 6) uses. */
public final class PlayerOptions {
    private PlayerOptions() {
    }

    /** Opens a profile's options sheet; the work is app.epg.ShowOptionsTask's. */
    public static final class ShowOptionsTask implements Runnable {
        private final app.epg.ShowOptionsTask task;

        public ShowOptionsTask(Activity activity, Function0 callback, PlaybackEvent profile) {
            this.task = new app.epg.ShowOptionsTask(activity, callback, profile);
        }

        @Override
        public void run() {
            task.run();
        }
    }
}
