package app.tasks;

import app.menu.ActionSheet;
import app.menu.MenuBuilder;
import app.menu.MenuContext;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A menu row that runs an action. Kind 13: the row's entry runs its click action, or else its
 * change action; the menu it sits in is then built again with the entry still selected, so the
 * row shows what the action changed.
 */
public final class MenuItemTask implements Function0 {
    public final ActionSheet item;
    public final MenuContext context;
    public final ActionSheet parent;
    public final ActionSheet selected;
    public final int kind;

    public MenuItemTask(ActionSheet item, MenuContext context, ActionSheet parent, ActionSheet selected, int kind) {
        this.item = item;
        this.context = context;
        this.parent = parent;
        this.selected = selected;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 13: {
                Function1<MenuContext, Unit> action = this.item.onClick != null ? this.item.onClick : this.item.onLongClick;
                if (action != null) {
                    action.invoke(this.context);
                }
                MenuBuilder.buildMenu$default(this.context, this.parent, this.item, null, 8);
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("no case " + this.kind);
        }
    }
}
