package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.Unit;
import app.func.Callback;
import app.playback.PlaybackEvent;

/**
 * Opens the profile list for the activity and passes onDone on unchanged. invoke always returns
 * Unit.INSTANCE.
 */
public final class ActivityTask2 implements Callback {
    public final Activity activity;
    public final Callback<Unit> onDone;

    public ActivityTask2(Activity activity, Callback<Unit> onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        CopyOnWriteArrayList<PlaybackEvent> copyOnWriteArrayList = ProfileManager.profiles;
        Activity activity = this.activity;
        Callback<Unit> callback = this.onDone;
        ProfileManager.showProfileList(activity, callback);
        return Unit.INSTANCE;
    }
}
