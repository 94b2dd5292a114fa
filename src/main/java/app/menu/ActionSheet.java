package app.menu;

import android.app.Activity;

import app.storage.Flag;
import app.ui.actions.MenuActions;
import functions.Consumer;
import core.Unit;
import icons.IconRes;

import java.util.List;
import java.util.Map;

/**
 * Immutable description of one menu entry. Every callback receives the MenuContext it is shown in,
 * so per-entry values are computed when the menu is built, not stored.
 */
public class ActionSheet {
    public final boolean enabled;
    public final Consumer<MenuContext, String> title;
    public final Consumer<MenuContext, CharSequence> subtitle;
    public final Consumer<MenuContext, CharSequence> summary;
    public final Consumer<MenuContext, Object> checkable;
    public final Consumer<MenuContext, Integer> iconRes;
    public final Consumer<MenuContext, IconRes> icon;
    public final Settings category;
    public final Flag source;
    public final Consumer<MenuContext, Map<String, String>> extras;
    public final Consumer<MenuContext, List<String>> selected;
    public final Consumer<MenuContext, List<String>> choices;
    public final Consumer<MenuContext, Boolean> checked;
    public final List<ActionSheet> subItems;
    public final Consumer<MenuContext, Unit> onClick;
    public final Consumer<MenuContext, Unit> onLongClick;
    public final boolean hidden;
    public final Consumer<MenuContext, Unit> onSelect;
    public final boolean focusable;
    public final boolean expanded;
    public final boolean multiline;
    public final boolean dimmed;

    /**
     * A new MenuContext is made per call, so nothing carries over between showings. settingsItem
     * must be set before building because it is read from the context, and it may be null.
     */
    public final void show(Activity activity, ActionSheet menuItem) {
        MenuContext menuContext = new MenuContext(activity);
        menuContext.settingsItem = menuItem;
        BuildFeatures.buildMenuDefaults$default(menuContext, this, null, null, 12);
    }

    public ActionSheet(boolean enabled, Consumer<? super MenuContext, String> title, Consumer<? super MenuContext, ? extends CharSequence> subtitle,
                       Consumer<? super MenuContext, ? extends CharSequence> summary, Consumer<? super MenuContext, ? extends Object> checkable,
                       Consumer<? super MenuContext, Integer> iconRes, Consumer<? super MenuContext, IconRes> icon, Settings category,
                       Flag source, Consumer<? super MenuContext, ? extends Map<String, String>> extras,
                       Consumer<? super MenuContext, ? extends List<String>> selected, Consumer<? super MenuContext, ? extends List<String>> choices,
                       Consumer<? super MenuContext, Boolean> checked, List<? extends ActionSheet> subItems, Consumer<? super MenuContext, Unit> onClick,
                       Consumer<? super MenuContext, Unit> onLongClick, boolean hidden, Consumer<? super MenuContext, Unit> onSelect,
                       boolean focusable, boolean expanded, boolean multiline, boolean dimmed) {
        this.enabled = enabled;
        // These casts are unchecked. Generic arguments are not verified at run time, so a callback
        // producing the wrong type fails only where its result is used.
        this.title = (Consumer<MenuContext, String>) title;
        this.subtitle = (Consumer<MenuContext, CharSequence>) subtitle;
        this.summary = (Consumer<MenuContext, CharSequence>) summary;
        this.checkable = (Consumer<MenuContext, Object>) checkable;
        this.iconRes = (Consumer<MenuContext, Integer>) iconRes;
        this.icon = (Consumer<MenuContext, IconRes>) icon;
        this.category = category;
        this.source = source;
        // Cast through the raw Consumer type. The wildcard result types are not verified here
        // either.
        this.extras = (Consumer<MenuContext, Map<String, String>>) (Consumer) extras;
        this.selected = (Consumer<MenuContext, List<String>>) (Consumer) selected;
        this.choices = (Consumer<MenuContext, List<String>>) (Consumer) choices;
        this.checked = (Consumer<MenuContext, Boolean>) checked;
        this.subItems = (List<ActionSheet>) subItems;
        this.onClick = (Consumer<MenuContext, Unit>) onClick;
        this.onLongClick = (Consumer<MenuContext, Unit>) onLongClick;
        this.hidden = hidden;
        this.onSelect = (Consumer<MenuContext, Unit>) onSelect;
        this.focusable = focusable;
        this.expanded = expanded;
        this.multiline = multiline;
        this.dimmed = dimmed;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ActionSheet(boolean enabled, Consumer title, Consumer subtitle, Consumer summary, Consumer checkable, MenuActions iconRes, SettingsTextProvider icon, Settings category,
                       Flag flag, Consumer extras, OptionValueProvider selector, Consumer choices, Consumer checked, List subItems, Consumer onClick, Consumer onLongClick,
                       boolean hidden, Consumer consumer, boolean focusable, boolean expanded, boolean multiline, int mask) {
        // Bit n of mask stands for argument n, from 1 for enabled up to 1048576 for multiline. A
        // set bit makes the argument false or null. The exception is bit 4096: checked then gets a
        // new SettingsActions(10) instead of null. dimmed has no argument of its own and is true
        // exactly when bit 2097152 is set.
        this(
                (mask & 1) != 0 ? false : enabled,
                (mask & 2) != 0 ? null : title,
                (mask & 4) != 0 ? null : subtitle,
                (mask & 8) != 0 ? null : summary,
                (mask & 16) != 0 ? null : checkable,
                (mask & 32) != 0 ? null : iconRes,
                (mask & 64) != 0 ? null : icon,
                (mask & 128) != 0 ? null : category,
                (mask & 256) != 0 ? null : flag,
                (mask & 512) != 0 ? null : extras,
                (mask & 1024) != 0 ? null : selector,
                (mask & 2048) != 0 ? null : choices,
                (mask & 4096) != 0 ? new SettingsActions(10) : checked,
                (mask & 8192) != 0 ? null : subItems,
                (mask & 16384) != 0 ? null : onClick,
                (32768 & mask) != 0 ? null : onLongClick,
                (65536 & mask) != 0 ? false : hidden,
                (131072 & mask) != 0 ? null : consumer,
                (262144 & mask) != 0 ? false : focusable,
                (524288 & mask) != 0 ? false : expanded,
                (1048576 & mask) != 0 ? false : multiline,
                (mask & 2097152) != 0
        );
    }

    /**
     * 4194303 is 2^22 - 1, so all 22 bits are set and every argument takes its default. The entry
     * is disabled with all callbacks null except checked, is not hidden, and is dimmed.
     */
    public ActionSheet() {
        this(false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194303);
    }

    public final Consumer<MenuContext, CharSequence> getEnabled() {
        return this.summary;
    }

    public final Consumer<MenuContext, Integer> getIconRes() {
        return this.iconRes;
    }

    public final Consumer<MenuContext, CharSequence> getSubtitle() {
        return this.subtitle;
    }

    public final Consumer<MenuContext, IconRes> getIcon() {
        return this.icon;
    }

    public final Consumer<MenuContext, String> getTitle() {
        return this.title;
    }
}
