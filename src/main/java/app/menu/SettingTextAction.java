/*
 * Receives text entered for a menu item, normalizes it with StringUtils.normalize, and stores it.
 * Kind 0 writes it to the item's Settings2 category and logs an analytics event; any other kind
 * writes it to the item's own source without tracking. Both paths then run the item's onClick with
 * the shared context and rebuild the menu with a null dialog scope.
 */
package app.menu;

import app.cast.Analytics;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.upnp.StringUtils;

public final class SettingTextAction implements Function1 {
    public final int kind;
    public final ActionSheet item;
    public final MenuContext state;
    public final ActionSheet target;
    public SettingTextAction(int i, MenuContext state, ActionSheet item, ActionSheet target) {
        this.kind = i;
        this.item = item;
        this.state = state;
        this.target = target;
    }

    @Override // app.function.Consumer
    public final Object invoke(Object obj) {
        ActionSheet target = this.target;
        MenuContext state = this.state;
        ActionSheet item = this.item;
        switch (this.kind) {
            case 0:
                String normalized = StringUtils.normalize((String) obj);
                // Stored through the shared prefs writer under the item's category, then tracked
                // with that category's key.
                Settings2.PrefsWriter.set(Settings2.prefsWriter, item.category, normalized);
                Analytics.track("settings_change", "key", item.category.key);
                Function1<MenuContext, Unit> onClick = item.onClick;
                if (onClick != null) {
                    onClick.invoke(state);
                }
                // target goes in as the parent and item as the changed entry, the same order
                // SettingEntryAction uses.
                MenuBuilder.buildMenu(null, state, target, item);
                return Unit.INSTANCE;
            default:
                String normalized2 = StringUtils.normalize((String) obj);
                // This path writes straight to the item's source and logs no analytics event.
                item.source.set(normalized2);
                Function1<MenuContext, Unit> onClick2 = item.onClick;
                if (onClick2 != null) {
                    onClick2.invoke(state);
                }
                MenuBuilder.buildMenu(null, state, target, item);
                return Unit.INSTANCE;
        }
    }
}
