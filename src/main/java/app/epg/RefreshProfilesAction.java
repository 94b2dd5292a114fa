package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.functions.Callback;
import app.lang.Unit;
import app.profile.PlaybackEvent;

/**
 * Reopens the profile list with the same activity and callback.
 */
public final class RefreshProfilesAction implements Callback {

    public final Activity activity;

    public final Callback<Unit> callback;

    public RefreshProfilesAction(Activity activity, Callback<Unit> callback) {
        this.activity = activity;
        this.callback = callback;
    }


    @Override
    public final Object invoke() {
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        ProfileManager.showProfileList(activity, callback);
        return Unit.INSTANCE;
    }
}
