/*
 * Handles text from the PIN dialog: it trims the text, keeps it as the profile's PIN only when it
 * is valid, stores the profile through removeProfile and reopens its options sheet.
 */
package app.epg;

import android.app.Activity;

import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.nullvalue.Collections2;
import app.profile.PlaybackEvent;
import app.upnp.StringUtils;

public final class SetPinAction implements Function1 {
    public final Activity activity;

    public final Function0<Unit> callback;

    public final PlaybackEvent profile;

    public SetPinAction(Activity activity, Function0 callback, PlaybackEvent playback) {
        this.activity = activity;
        this.callback = callback;
        this.profile = playback;
    }


    @Override
    public final Object invoke(Object input) {
        String pin = StringUtils.trimToNull((String) input);
        PlaybackEvent profile = this.profile;

        // only a four-digit PIN is kept, anything else clears it
        boolean isValid = pin != null && pin.length() == 4 && Collections2.isNumeric(pin);

        // Example: " 0420 " trims to "0420" and is kept, while "123" or blank input sets pin to
        // null. The options sheet then shows its no-PIN text.
        profile.pin = isValid ? pin : null;
        CopyOnWriteArrayList<PlaybackEvent> profiles = ProfileManager.profiles;
        // The profile is persisted even when the PIN is unchanged or was just cleared.
        ProfileManager.removeProfile(profile);
        ProfileManager.showProfileOptions(activity, callback, profile);
        return Unit.INSTANCE;
    }
}
