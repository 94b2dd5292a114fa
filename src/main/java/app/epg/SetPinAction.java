package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import app.functions.Callback;
import app.functions.Consumer;
import app.lang.Unit;
import app.nullvalue.Collections2;
import app.profile.PlaybackEvent;
import app.upnp.StringUtils;

/**
 * Takes the text from the PIN dialog.
 */
public final class SetPinAction implements Consumer {
    public final Activity activity;

    public final Callback<Unit> callback;

    public final PlaybackEvent profile;

    public SetPinAction(Activity activity, Callback callback, PlaybackEvent playback) {
        this.activity = activity;
        this.callback = callback;
        this.profile = playback;
    }


    @Override
    public final Object accept(Object input) {
        // Trimmed first, so " 1234 " is kept as "1234"; empty input clears the PIN.
        String pin = StringUtils.trimToNull((String) input);
        PlaybackEvent profile = this.profile;

        // only a four-digit PIN is kept, anything else clears it
        boolean isValid = pin != null && pin.length() == 4 && Collections2.isNumeric(pin);

        profile.pin = isValid ? pin : null;
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        // Runs whether the PIN was kept or cleared.
        ProfileManager.removeProfile(profile);
        ProfileManager.showProfileOptions(activity, callback, profile);
        return Unit.INSTANCE;
    }
}
