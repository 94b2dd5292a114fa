package theme;

import android.content.Context;

import com.google.android.material.resources.MaterialAttributes;

/** Theme attribute lookups of the app's text views, done by the material library. */
public final class ThemeAttrs {
    private ThemeAttrs() {
    }

    /** The boolean the context's theme gives the attribute, or defaultValue when it sets none. */
    public static boolean resolveBoolean(int attr, Context context, boolean defaultValue) {
        return MaterialAttributes.resolveBoolean(context, attr, defaultValue);
    }
}
