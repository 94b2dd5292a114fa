package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.functions.Callback;
import app.lang.Unit;
import app.profile.PlaybackEvent;

/**
 * Reopens the options sheet; used when the PIN dialog is cancelled.
 */
public final class OpenOptionsAction implements Callback {

    public final Activity activity;

    public final PlaybackEvent profile;

    public final Callback<Unit> callback;

    public OpenOptionsAction(Activity activity, Callback callback, PlaybackEvent playback) {
        this.activity = activity;
        this.profile = playback;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        Activity activity = this.activity;
        PlaybackEvent profile = this.profile;
        ProfileManager.showProfileOptions(activity, callback, profile);
        return Unit.INSTANCE;
    }
}
