package app.menu;

/** Stored display preferences that have no Settings2 key of their own. */
public final class Preferences {
    private Preferences() {
    }

    /**
     * The focus animation of list items (UiUtils.applyFocusAnimator): 0 and 1 pick one of two
     * animators, any other index keeps the view's own. Stored under "FocusEffect" in the settings
     * preferences; unset or not a number reads as 0.
     */
    public static final class FocusEffect {
        public static final String KEY = "FocusEffect";

        private FocusEffect() {
        }

        public static int index() {
            String value = Settings2.PrefsWriter.getPreferences().getString(KEY, null);
            if (value == null) {
                return 0;
            }
            try {
                return Integer.parseInt(value.trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }
}
