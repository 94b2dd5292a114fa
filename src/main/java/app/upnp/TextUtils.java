package app.upnp;

import app.text.TextHelper;

/** TextHelper's text checks under the name the guide records use. */
public final class TextUtils {
    private TextUtils() {
    }

    public static String nullIfBlank(String text) {
        return TextHelper.nullIfBlank(text);
    }
}
