/*
 * Makes the given profile current through ProfileManager.switchProfile, which flips active flags,
 * persists them and clears caches. It backs the options sheet's select item, which appears only
 * for an inactive profile.
 */
package app.epg;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.profile.PlaybackEvent;

public final class SelectProfileAction implements Function0 {

    public final PlaybackEvent profile;

    public SelectProfileAction(PlaybackEvent playback) {
        this.profile = playback;
    }


    @Override
    public final Object invoke() {
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        ConstantProvider provider = new ConstantProvider(1);
        // ConstantProvider(1) is the callback that switchProfile posts after switching.
        ProfileManager.switchProfile(profile, provider);
        return Unit.INSTANCE;
    }
}
