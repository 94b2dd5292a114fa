package app.menu;

import app.storage.Flag;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * A menu entry under the name the menu screens use: it is an ActionSheet entry, built with the
 * same twenty-one slots and the same default mask.
 */
public class MenuItem extends ActionSheet {

    /** Each set bit n of mask replaces argument n+1 with its default, as in ActionSheet. */
    public MenuItem(boolean header, Function1 title, Function1 description, Function1 summary, Function1 decoration, Function1 badge, Function1 icon, Settings2 category,
                    Flag flag, Function1 options, Function1 lockedKeys, Function1 lines, Function1 visibility, List children, Function1 onSelect, Function1 onChange,
                    boolean hidden, Function1 extraAction, boolean locked, boolean hideWhenRestricted, boolean advancedOnly, int mask) {
        super((mask & 1) != 0 ? false : header,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : description,
                (mask & 8) != 0 ? null : summary,
                (mask & 16) != 0 ? null : decoration,
                (mask & 32) != 0 ? null : badge,
                (mask & 64) != 0 ? null : icon,
                (mask & 128) != 0 ? null : category,
                (mask & 256) != 0 ? null : flag,
                (mask & 512) != 0 ? null : options,
                (mask & 1024) != 0 ? null : lockedKeys,
                (mask & 2048) != 0 ? null : lines,
                (mask & 4096) != 0 ? new SettingsActions(10) : visibility,
                (mask & 8192) != 0 ? null : children,
                (mask & 16384) != 0 ? null : onSelect,
                (mask & 32768) != 0 ? null : onChange,
                (mask & 65536) != 0 ? false : hidden,
                (mask & 131072) != 0 ? null : extraAction,
                (mask & 262144) != 0 ? false : locked,
                (mask & 524288) != 0 ? false : hideWhenRestricted,
                (mask & 1048576) != 0 ? false : advancedOnly,
                (mask & 2097152) != 0);
    }
}
