package app.menu;

/** DefaultHomeLayout's companion: the holder of its shared items (primaryLayout, secondaryLayout). */
public final class LayoutHelper {
}
