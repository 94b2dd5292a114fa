/*
 * Opens the profile list for the stored activity through ProfileManager.showProfileList when
 * invoked as a Kotlin no-argument callback, handing on the stored completion callback and
 * returning Unit.
 */
package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.profile.PlaybackEvent;

public final class ActivityTask2 implements Function0 {
    public final Activity activity;
    public final Function0<Unit> onDone;

    public ActivityTask2(Activity activity, Function0<Unit> onDone) {
        this.activity = activity;
        this.onDone = onDone;
    }

    @Override
    public final Object invoke() {
        CopyOnWriteArrayList<PlaybackEvent> copyOnWriteArrayList = ProfileManager.profiles;
        Activity activity = this.activity;
        Function0<Unit> callback = this.onDone;
        // onDone is passed through unchanged; this task never invokes it itself.
        ProfileManager.showProfileList(activity, callback);
        return Unit.INSTANCE;
    }
}
