/*
 * Handles text from the rename dialog. The name is trimmed, and only a non-blank name that differs
 * from the current one is set on the profile and persisted through removeProfile. The options
 * sheet for the profile is reopened in every case.
 */
package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.profile.PlaybackEvent;
import app.upnp.StringUtils;

public final class RenameProfileAction implements Function1 {

    public final PlaybackEvent profile;

    public final Activity activity;

    public final Function0<Unit> callback;

    public RenameProfileAction(Activity activity, Function0 callback, PlaybackEvent playback) {
        this.profile = playback;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object input) {
        String name = StringUtils.trimToNull((String) input);
        PlaybackEvent profile = this.profile;
        // Example: "  Kids " becomes "Kids", while input of only spaces becomes null and leaves
        // the name as it was.
        if (name != null && !name.equals(profile.name)) {
            profile.name = name;
            CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
            ProfileManager.removeProfile(profile);
        }
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        ProfileManager.showProfileOptions(activity, callback, profile);
        return Unit.INSTANCE;
    }
}
