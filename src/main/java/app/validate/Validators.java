package app.validate;

import android.text.TextUtils;

/** Input checks of the settings codes. */
public final class Validators {
    private Validators() {
    }

    /** True when every character is a digit (TextUtils.isDigitsOnly). */
    public static boolean isDigitsOnly(CharSequence text) {
        return TextUtils.isDigitsOnly(text);
    }
}
