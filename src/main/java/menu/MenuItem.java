package menu;

import java.util.concurrent.CopyOnWriteArrayList;

import catalog.ItemType;

/**
 * One item of a user menu read from JSON (JsonFieldHandler kind 9): a stream, a playlist link or
 * a submenu. level is 0 for the root's own children.
 */
public final class MenuItem {
    public final MenuItem parent;
    public ItemType type;
    public final int level;
    public final CopyOnWriteArrayList<MenuItem> children = new CopyOnWriteArrayList<>();
    public final Info info = new Info();
    public String streamUrl;
    public String playlistUrl;

    public MenuItem(MenuItem parent, ItemType type) {
        this.parent = parent;
        this.type = type;
        this.level = parent == null ? -1 : parent.level + 1;
    }

    public final void setTitle(String title) {
        info.title = title;
    }

    /** The item's display data. */
    public static final class Info {
        public String title = "";
        public String logo;
    }
}
