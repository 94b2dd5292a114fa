/*
 * Menu callback whose kind picks one of three steps. Kind 0 rebuilds the menu and returns true.
 * Kind 1 appends the item to the context's item list and rebuilds with defaults. Kind 2 comes from
 * the four-argument constructor: it wraps a kind 1 action and runs it at once, or first passes it
 * through the parental settings unlock when the item is focusable.
 */
package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epg.ParentalRestriction;
import app.epg.model.DeferredCallback;

public final class SettingSaveAction implements Function0 {
    public final int kind;
    public final ActionSheet item;
    public final MenuContext state;
    public final ActionSheet target;
    public final app.dialog.ActionSheet scope;

    public SettingSaveAction(MenuContext menuContext, ActionSheet item, ActionSheet target, app.dialog.ActionSheet scope, int i) {
        this.kind = i;
        this.state = menuContext;
        this.item = item;
        this.target = target;
        this.scope = scope;
    }

    public SettingSaveAction(app.dialog.ActionSheet scope, MenuContext menuContext, ActionSheet item, ActionSheet target) {
        this.kind = 2;
        this.item = item;
        this.state = menuContext;
        this.target = target;
        this.scope = scope;
    }

    @Override // app.function.Callback
    public final Object invoke() {
        ActionSheet item = this.item;
        MenuContext state = this.state;
        ActionSheet target = this.target;
        app.dialog.ActionSheet scope = this.scope;
        switch (this.kind) {
            case 0:
                MenuBuilder.buildMenu(scope, state, item, target);
                // Returns Boolean.TRUE, while the other kinds return Unit.
                return Boolean.TRUE;
            case 1:
                state.items.add(item);
                // The trailing 4 is passed through to buildMenuDefaults together with a null
                // argument.
                MenuBuilder.buildMenuDefaults(state, target, null, scope, 4);
                return Unit.INSTANCE;
            default:
                // Item and target swap places here. The kind 1 action therefore appends this
                // action's target to state.items and gives this action's item to
                // buildMenuDefaults.
                SettingSaveAction settingSaveAction = new SettingSaveAction(state, target, item, scope, 1);
                if (item.focusable) {
                    // The kind 1 step is handed to ensureSettingsUnlocked wrapped in a
                    // DeferredCallback instead of running here.
                    ParentalRestriction.instance.ensureSettingsUnlocked(state.activity, new DeferredCallback(settingSaveAction, 9));
                } else {
                    settingSaveAction.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
