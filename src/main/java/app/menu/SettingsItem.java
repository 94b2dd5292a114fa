package app.menu;

import app.storage.Flag;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * A settings entry under the name the settings screens use: the same entry as MenuItem, so that it
 * may stand in any list of menu entries.
 */
public class SettingsItem extends MenuItem implements HomeLayout {

    /** The mask works as in MenuItem. */
    public SettingsItem(boolean header, Function1 title, Function1 description, Function1 summary, Function1 decoration, Function1 badge, Function1 icon, Settings2 category,
                    Flag flag, Function1 options, Function1 lockedKeys, Function1 lines, Function1 visibility, List children, Function1 onSelect, Function1 onChange,
                    boolean hidden, Function1 extraAction, boolean locked, boolean hideWhenRestricted, boolean advancedOnly, int mask) {
        super(header, title, description, summary, decoration, badge, icon, category, flag, options, lockedKeys, lines, visibility, children, onSelect, onChange,
                hidden, extraAction, locked, hideWhenRestricted, advancedOnly, mask);
    }
}
