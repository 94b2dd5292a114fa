package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.functions.Callback;
import app.functions.Consumer;
import app.lang.Unit;
import app.profile.PlaybackEvent;
import app.upnp.StringUtils;

/**
 * Takes the text from the rename dialog.
 */
public final class RenameProfileAction implements Consumer {

    public final PlaybackEvent profile;

    public final Activity activity;

    public final Callback<Unit> callback;

    public RenameProfileAction(Activity activity, Callback callback, PlaybackEvent playback) {
        this.profile = playback;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public final Object accept(Object input) {
        // Trimmed first. A blank or unchanged name leaves the profile as it is.
        String name = StringUtils.trimToNull((String) input);
        PlaybackEvent profile = this.profile;
        if (name != null && !name.equals(profile.name)) {
            profile.name = name;
            CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
            ProfileManager.removeProfile(profile);
        }
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        // The options sheet is reopened whether or not the name changed.
        ProfileManager.showProfileOptions(activity, callback, profile);
        return Unit.INSTANCE;
    }
}
