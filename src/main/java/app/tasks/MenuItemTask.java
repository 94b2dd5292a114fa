package app.tasks;

import app.menu.ActionSheet;
import app.menu.MenuContext;
import app.menu.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A menu row that runs an action. Kind 13: the row's entry runs its click action, or else its
 * change action; once the action calls back, the menu it sits in is built again with the entry
 * still selected, so the row shows what the action changed.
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
                // As DeferredAction does: the action gets the menu's rebuild as its callback and
                // runs it when it is done, so a dialog it opens is not covered by the menu.
                this.context.callback = new SuspendLambda(0, this.context, this.parent, this.item);
                if (action != null) {
                    action.invoke(this.context);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("no case " + this.kind);
        }
    }
}
