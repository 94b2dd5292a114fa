package app.menu;

/** Opening a menu entry as a sheet, under the name ActionSheet.show uses. */
public final class BuildFeatures {

    /** As MenuBuilder.buildMenu$default: bit 4 of mask drops selectedItem, bit 8 drops sheet. */
    public static void buildMenuDefaults$default(MenuContext menuContext, ActionSheet menuItem, ActionSheet selectedItem, app.dialog.ActionSheet sheet, int mask) {
        MenuBuilder.buildMenu$default(menuContext, menuItem, selectedItem, sheet, mask);
    }
}
