package app.epg;

import android.app.Activity;

import app.functions.Callback;
import app.lang.Unit;
import app.profile.PlaybackEvent;

/**
 * Sets the chosen preset key on the profile, passes it to removeProfile(), then reopens its
 * options.
 */
public final class ApplyKeyAction implements Callback {
    public final PlaybackEvent profile;
    public final String key;
    public final Activity activity;
    public final Callback<Unit> callback;

    public ApplyKeyAction(PlaybackEvent playback, String key, Activity activity, Callback<Unit> callback) {
        this.profile = playback;
        this.key = key;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        PlaybackEvent profile = this.profile;
        profile.key = this.key;
        ProfileManager.removeProfile(profile);
        ProfileManager.showProfileOptions(activity, callback, profile);
        return Unit.INSTANCE;
    }
}
