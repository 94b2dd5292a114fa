/*
 * Builds SettingsItem entries whose first argument is true and whose only supplied parts are a
 * label and a checked-state function. The full constructor forwards all twenty-two arguments to
 * SettingsItem unchanged.
 */
package app.menu;
import kotlin.jvm.functions.Function1;

public final class CheckableItem extends SettingsItem {
    /**
     * Uses a new SettingsActions(10) as the checked function, so callers that pass only a label
     * get that default.
     */
    public CheckableItem(Function1 label) {
        this(label, new SettingsActions(10));
    }

    public CheckableItem(Function1<? super MenuContext, String> label, Function1<? super MenuContext, Boolean> checked) {
        // The label goes in the second argument and checked in the thirteenth; every other
        // function argument is null.
        super(true, label, null, null, null, null, null, null, null, null, null, null, checked, null, null, null, false, null, false, false, false, 4190204);
    }

    public CheckableItem(boolean header, Function1 title, Function1 description, Function1 summary, Function1 decoration, Function1 badge, Function1 icon, Settings2 category,
                         app.storage.Flag flag, Function1 options, Function1 lockedKeys, Function1 lines, Function1 visibility, java.util.List children, Function1 onSelect,
                         Function1 onChange, boolean hidden, Function1 extraAction, boolean locked, boolean hideWhenRestricted, boolean advancedOnly, int mask) {
        super(header, title, description, summary, decoration, badge, icon, category, flag, options, lockedKeys, lines, visibility, children, onSelect, onChange,
                hidden, extraAction, locked, hideWhenRestricted, advancedOnly, mask);
    }
}
