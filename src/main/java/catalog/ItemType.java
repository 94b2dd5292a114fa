package catalog;

/** The kind of a user menu item (JsonFieldHandler kind 9): a plain item, a stream or a submenu. */
public enum ItemType {
    ITEM,
    STREAM,
    SUBMENU
}
