/*
 * Reopens the full profile list sheet with the stored activity and callback. showProfileOptions
 * stores one of these on each options sheet, and the list is rebuilt from the current profiles
 * each time, so renames show.
 */
package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.profile.PlaybackEvent;

public final class RefreshProfilesAction implements Function0 {

    public final Activity activity;

    public final Function0<Unit> callback;

    public RefreshProfilesAction(Activity activity, Function0<Unit> callback) {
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
