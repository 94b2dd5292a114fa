/*
 * Sets a chosen preset key on a profile, stores the change and reopens that profile's options
 * sheet; ShowSecurityOptionsAction creates one of these for each key it lists.
 */
package app.epg;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.profile.PlaybackEvent;

public final class ApplyKeyAction implements Function0 {
    public final PlaybackEvent profile;
    public final String key;
    public final Activity activity;
    public final Function0<Unit> callback;

    public ApplyKeyAction(PlaybackEvent playback, String key, Activity activity, Function0<Unit> callback) {
        this.profile = playback;
        this.key = key;
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        PlaybackEvent profile = this.profile;
        profile.key = this.key;
        // removeProfile drops the stored entry with the same id, appends this edited object and
        // persists the list, so the new key survives a reload.
        ProfileManager.removeProfile(profile);
        ProfileManager.showProfileOptions(activity, callback, profile);
        return Unit.INSTANCE;
    }
}
