package app.channel.actions;

/** The system screens the home screen can open (FeatureFlags.mediaEntries). */
public final class MediaIndex {
    private MediaIndex() {
    }

    /** A system screen: title is its key, url the label shown, icon (also read as kind) its glyph. */
    public static class MediaEntry extends app.util.SystemApps.SystemApp {
        public final String title;
        public final String url;
        public final int icon;
        public final int kind;
        public final String action;
        public final String category;
        public final String component;
        public final int flags;

        public MediaEntry(String title, String url, int icon, String action, String category, String component, int flags) {
            super(title);
            this.title = title;
            this.url = url;
            this.icon = icon;
            this.kind = icon;
            this.action = action;
            this.category = category;
            this.component = component;
            this.flags = flags;
        }
    }
}
