package app.activity;

import android.content.res.Resources;

/** BaseActivity.ThemeApplier as the palette dialog reaches it: applies the chosen palette to a theme. */
public final class ThemeApplier {
    private ThemeApplier() {
    }

    public static final class Companion {
        private Companion() {
        }

        public static void applyPalette(Resources.Theme theme) {
            BaseActivity.ThemeApplier.applyPalette(theme);
        }
    }
}
