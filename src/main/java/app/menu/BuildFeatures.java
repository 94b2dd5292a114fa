package app.menu;

/** Opening a menu entry as a sheet, under the name ActionSheet.show uses. */
public final class BuildFeatures {

    /** As MenuBuilder.buildMenu$default: bit 4 of mask drops selectedItem, bit 8 drops sheet. */
    public static void buildMenuDefaults$default(MenuContext menuContext, ActionSheet menuItem, ActionSheet selectedItem, app.dialog.ActionSheet sheet, int mask) {
        MenuBuilder.buildMenu$default(menuContext, menuItem, selectedItem, sheet, mask);
    }

    /**
     * Build switches read under these names: "enabled" is the flavour switch (AppState.enabled), as
     * MenuContext.enabled is; "available" is the VOD module switch.
     */
    public static final class FeatureFlags {
        public static final boolean enabled = studio.daldefen.ottnavigator.AppState.enabled;
        public static final boolean available = AppFlags.vodAllowed;
    }

    public static final class Flags {
        public static final boolean enabled = studio.daldefen.ottnavigator.AppState.enabled;
    }
}
