package app.menu;

/**
 * The settings screen shown now, as OptionProvider kind 24 reads it (its key). Nothing in the tree
 * builds that kind or opens keyed screens yet; written from that one reader, starting with no key.
 */
public final class MenuScreen {
    public static volatile MenuScreen current = new MenuScreen(null);

    public final String key;

    public MenuScreen(String key) {
        this.key = key;
    }

    public final String getKey() {
        return this.key;
    }
}
