package app.epg;

import java.util.concurrent.CopyOnWriteArrayList;

import app.functions.Callback;
import app.lang.Unit;
import app.profile.PlaybackEvent;

/**
 * Makes this profile the active one. switchProfile() does nothing when profiles are disabled.
 */
public final class SelectProfileAction implements Callback {

    public final PlaybackEvent profile;

    public SelectProfileAction(PlaybackEvent playback) {
        this.profile = playback;
    }


    @Override
    public final Object invoke() {
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        ConstantProvider provider = new ConstantProvider(1);
        ProfileManager.switchProfile(profile, provider);
        return Unit.INSTANCE;
    }
}
