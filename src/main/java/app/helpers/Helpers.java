package app.helpers;

/** The text and time helpers under the name SettingsTask uses; app.upnp.StringUtils does the work. */
public final class Helpers extends app.upnp.StringUtils {
    private Helpers() {
    }
}
