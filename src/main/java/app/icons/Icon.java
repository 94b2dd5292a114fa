package app.icons;

/** An icon a menu item shows, as the menu search copies it between items; IconRes is this type. */
public interface Icon {
}
