/*
 * Reopens the options sheet for one profile with the stored activity and callback.
 * ShowSecurityOptionsAction passes it to its preset sheet's constructor, in the slot where
 * showProfileList passes its own callback.
 */
package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.profile.PlaybackEvent;

public final class ReopenOptionsAction implements Function0 {

    public final Activity activity;

    public final PlaybackEvent profile;

    public final Function0<Unit> callback;

    public ReopenOptionsAction(Activity activity, Function0 callback, PlaybackEvent playback) {
        this.activity = activity;
        this.profile = playback;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        Activity activity = this.activity;
        PlaybackEvent profile = this.profile;
        // The sheet is rebuilt from the profile's fields, so a key chosen in the meantime is
        // reflected.
        ProfileManager.showProfileOptions(activity, callback, profile);
        return Unit.INSTANCE;
    }
}
