package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * What runs once an item's own long-click handler is done (DeferredAction and MenuItemTask install
 * it as the menu context's callback): the menu is built again, so it shows the changed value. The
 * kind records which DeferredAction branch installed it (0: MenuItemTask); all rebuild the same
 * way, as SettingTextAction does.
 */
public final class SuspendLambda implements Function0<Unit> {
    public final int kind;
    public final MenuContext holder;
    public final ActionSheet menuItem;
    public final ActionSheet selectedItem;

    public SuspendLambda(int kind, MenuContext holder, ActionSheet menuItem, ActionSheet selectedItem) {
        this.kind = kind;
        this.holder = holder;
        this.menuItem = menuItem;
        this.selectedItem = selectedItem;
    }

    @Override
    public Unit invoke() {
        MenuBuilder.buildMenu(null, holder, menuItem, selectedItem);
        return Unit.INSTANCE;
    }
}
