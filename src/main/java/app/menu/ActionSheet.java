/*
 * Holds one menu item as a set of providers plus plain boolean flags and an optional list of child
 * items, where each provider is a function from MenuContext to the text, icon, state or action the
 * item shows or runs. The primary constructor stores every slot once. It then copies the same
 * references into several groups of alias fields, so code that reads a slot under another name
 * gets the identical provider; only visible wraps its source instead. The mask constructors let
 * callers pass some arguments and default the rest, and each of them ends in the primary
 * constructor. show hands this item to BuildFeatures.buildMenuDefaults$default inside a fresh
 * MenuContext.
 */
package app.menu;

import android.app.Activity;

import app.storage.Flag;
import app.ui.actions.MenuActions;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import app.icons.IconRes;

import java.util.List;
import java.util.Map;

public class ActionSheet extends MenuItems {
    /**
     * The fields from here to dimmed are the primary slots, set from the constructor arguments in
     * the same order. The alias fields below are filled from them. title, summary, onClick and
     * dimmed have no alias.
     */
    public final boolean enabled;
    public final Function1<MenuContext, String> title;
    public final Function1<MenuContext, CharSequence> subtitle;
    public final Function1<MenuContext, CharSequence> summary;
    public final Function1<MenuContext, Object> checkable;
    public final Function1<MenuContext, Integer> iconRes;
    public final Function1<MenuContext, IconRes> icon;
    public final Settings2 category;
    public final Flag source;
    public final Function1<MenuContext, Map<String, String>> extras;
    public final Function1<MenuContext, List<String>> selected;
    public final Function1<MenuContext, List<String>> choices;
    public final Function1<MenuContext, Boolean> checked;
    public final List<ActionSheet> subItems;
    public final Function1<MenuContext, Unit> onClick;
    public final Function1<MenuContext, Unit> onLongClick;
    public final boolean hidden;
    public final Function1<MenuContext, Unit> onSelect;
    public final boolean focusable;
    public final boolean expanded;
    public final boolean multiline;
    public final boolean dimmed;
    // The names the menu builder reads; each stands for the slot named beside it.
    public final Function1<MenuContext, CharSequence> description; // subtitle
    public final Function1<MenuContext, Object> decoration; // checkable
    public final Function1<MenuContext, Integer> badge; // iconRes
    public final Flag flag; // source
    public final Function1<MenuContext, Map<String, String>> options; // extras
    public final Function1<MenuContext, List<String>> lockedKeys; // selected
    public final Function1<MenuContext, List<String>> lines; // choices
    public final Function1<MenuContext, Boolean> visibility; // checked
    public final List<ActionSheet> children; // subItems
    public final Function1<MenuContext, Unit> onChange; // onLongClick
    public final Function1<MenuContext, Unit> extraAction; // onSelect
    public final boolean header; // enabled
    public final boolean locked; // focusable
    public final boolean hideWhenRestricted; // expanded
    public final boolean advancedOnly; // multiline
    // The names the settings search (SettingsTask) reads, slot by slot as above.
    public final Function1<MenuContext, Object> image; // checkable
    public final Function1<MenuContext, Integer> color; // iconRes
    /**
     * A raw Function1, so its results come back as Object with no generic check.
     */
    public final Function1 glyph; // icon
    public final Settings2 setting; // category
    public final Flag section; // source
    public final Function1<MenuContext, List<String>> values; // selected
    public final Function1<MenuContext, List<String>> labels; // choices
    /**
     * Unlike every other alias, this is a new MenuPredicate made by MenuPredicate.of around
     * checked, not the checked reference itself.
     */
    public final MenuPredicate visible; // checked
    public final Function1<MenuContext, Unit> onFocus; // onLongClick
    public final boolean closeOnClick; // hidden
    public final Function1<MenuContext, Unit> onShow; // onSelect
    public final boolean dense; // focusable
    public final boolean disabled; // expanded
    public final boolean separator; // multiline

    /**
     * Creates a new MenuContext on each call, so nothing set on a context carries over from one
     * show to the next.
     */
    public final void show(Activity activity, ActionSheet menuItem) {
        MenuContext menuContext = new MenuContext(activity);
        menuContext.settingsItem = menuItem;
        // The menu is built from this sheet. menuItem reaches the builder only as the context's
        // settingsItem, which is assigned before this call so the context already holds it.
        BuildFeatures.buildMenuDefaults$default(menuContext, this, null, null, 12);
    }

    /** What a click on this item runs, attached by the opener before it hands the item to the menu context's click handler. */
    public kotlin.jvm.functions.Function0 clickAction;

    /**
     * Providers arrive with wildcard types, so callers may pass functions over a supertype of
     * MenuContext or with a narrower result. Unchecked casts narrow them to the exact field types.
     * Because of erasure these casts never fail here; a provider of the wrong kind only fails
     * where its result is used.
     */
    public ActionSheet(boolean enabled, Function1<? super MenuContext, String> title, Function1<? super MenuContext, ? extends CharSequence> subtitle,
                       Function1<? super MenuContext, ? extends CharSequence> summary, Function1<? super MenuContext, ? extends Object> checkable,
                       Function1<? super MenuContext, Integer> iconRes, Function1<? super MenuContext, IconRes> icon, Settings2 category,
                       Flag source, Function1<? super MenuContext, ? extends Map<String, String>> extras,
                       Function1<? super MenuContext, ? extends List<String>> selected, Function1<? super MenuContext, ? extends List<String>> choices,
                       Function1<? super MenuContext, Boolean> checked, List<? extends ActionSheet> subItems, Function1<? super MenuContext, Unit> onClick,
                       Function1<? super MenuContext, Unit> onLongClick, boolean hidden, Function1<? super MenuContext, Unit> onSelect,
                       boolean focusable, boolean expanded, boolean multiline, boolean dimmed) {
        this.enabled = enabled;
        this.title = (Function1<MenuContext, String>) title;
        this.subtitle = (Function1<MenuContext, CharSequence>) subtitle;
        this.summary = (Function1<MenuContext, CharSequence>) summary;
        this.checkable = (Function1<MenuContext, Object>) checkable;
        this.iconRes = (Function1<MenuContext, Integer>) iconRes;
        this.icon = (Function1<MenuContext, IconRes>) icon;
        this.category = category;
        this.source = source;
        // MenuItems has its own source field, and it gets the same Flag, so code holding this
        // object as a MenuItems reads the same value.
        super.source = source;
        // The cast passes through the raw Function1 so the compiler accepts turning the nested
        // wildcard types into the field type.
        this.extras = (Function1<MenuContext, Map<String, String>>) (Function1) extras;
        this.selected = (Function1<MenuContext, List<String>>) (Function1) selected;
        this.choices = (Function1<MenuContext, List<String>>) (Function1) choices;
        this.checked = (Function1<MenuContext, Boolean>) checked;
        this.subItems = (List<ActionSheet>) subItems;
        this.onClick = (Function1<MenuContext, Unit>) onClick;
        this.onLongClick = (Function1<MenuContext, Unit>) onLongClick;
        this.hidden = hidden;
        this.onSelect = (Function1<MenuContext, Unit>) onSelect;
        this.focusable = focusable;
        this.expanded = expanded;
        this.multiline = multiline;
        this.dimmed = dimmed;
        // The aliases read the primary fields, so they are assigned only after every one of those
        // is set.
        this.description = this.subtitle;
        this.decoration = this.checkable;
        this.badge = this.iconRes;
        this.flag = source;
        this.options = this.extras;
        this.lockedKeys = this.selected;
        this.lines = this.choices;
        this.visibility = this.checked;
        this.children = this.subItems;
        this.onChange = this.onLongClick;
        this.extraAction = this.onSelect;
        this.header = enabled;
        this.locked = focusable;
        this.hideWhenRestricted = expanded;
        this.advancedOnly = multiline;
        this.image = this.checkable;
        this.color = this.iconRes;
        this.glyph = this.icon;
        this.setting = category;
        this.section = source;
        this.values = this.selected;
        this.labels = this.choices;
        this.visible = MenuPredicate.of(this.checked);
        this.onFocus = this.onLongClick;
        this.closeOnClick = hidden;
        this.onShow = this.onSelect;
        this.dense = focusable;
        this.disabled = expanded;
        this.separator = multiline;
    }

    // Each set bit of mask replaces the matching argument with its default value.
    public ActionSheet(boolean enabled, Function1 title, Function1 subtitle, Function1 summary, Function1 checkable, MenuActions iconRes, SettingsTextProvider icon, Settings2 category,
                       Flag flag, Function1 extras, OptionValueProvider selector, Function1 choices, Function1 checked, List subItems, Function1 onClick, Function1 onLongClick,
                       boolean hidden, Function1 consumer, boolean focusable, boolean expanded, boolean multiline, int mask) {
        // Bits map to arguments in order: enabled is 1, title 2, and so on up to multiline at
        // 1048576. Bit 2097152 has no argument and sets dimmed to true. Example: mask 6 nulls
        // title and subtitle, keeps everything else, and leaves dimmed false.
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
     * The same, for items that fill positions 6, 7 and 11 with other providers than MenuActions,
     * SettingsTextProvider and OptionValueProvider (MenuEntry); the mask works as above.
     */
    public ActionSheet(boolean enabled, Function1 title, Function1 subtitle, Function1 summary, Function1 checkable, Function1 iconRes, Function1 icon, Settings2 category,
                       Flag flag, Function1 extras, Function1 selector, Function1 choices, Function1 checked, List subItems, Function1 onClick, Function1 onLongClick,
                       boolean hidden, Function1 consumer, boolean focusable, boolean expanded, boolean multiline, int mask) {
        // Same mapping as the constructor above. With mask 4096 alone, every argument is kept
        // except checked, which becomes a new SettingsActions(10). That is the only provider whose
        // default is not null.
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

    /** The same, for items that bind their preference as an app.prefs.PrefKey (ExtendedItem); every PrefKey is a Flag. */
    public ActionSheet(boolean enabled, Function1 title, Function1 subtitle, Function1 summary, Function1 checkable, Function1 iconRes, Function1 icon, Settings2 category,
                       app.prefs.PrefKey prefKey, Function1 extras, Function1 selector, Function1 choices, Function1 checked, List subItems, Function1 onClick, Function1 onLongClick,
                       boolean hidden, Function1 consumer, boolean focusable, boolean expanded, boolean multiline, int mask) {
        // Every provider here is typed as plain Function1, so this call resolves to the
        // all-Function1 mask constructor; the cast to Flag only changes the static type.
        this(enabled, title, subtitle, summary, checkable, iconRes, icon, category, (Flag) prefKey, extras, selector, choices, checked, subItems,
                onClick, onLongClick, hidden, consumer, focusable, expanded, multiline, mask);
    }

    /** The same with the section as the menu search copies it (every StoreSection is a Flag). */
    public ActionSheet(boolean enabled, Function1 title, Function1 subtitle, Function1 summary, Function1 checkable, Function1 iconRes, Function1 icon, Settings2 category,
                       app.storage.StoreSection section, Function1 extras, Function1 selected, Function1 choices, Function1 checked, List subItems, Function1 onClick,
                       Function1 onLongClick, boolean hidden, Function1 onSelect, boolean focusable, boolean expanded, boolean multiline, boolean dimmed) {
        // The last argument is a boolean, so this goes to the primary constructor and dimmed is
        // taken as given rather than from a mask.
        this(enabled, title, subtitle, summary, checkable, iconRes, icon, category, (Flag) section, extras, selected, choices, checked, subItems,
                onClick, onLongClick, hidden, onSelect, focusable, expanded, multiline, dimmed);
    }

    public ActionSheet() {
        // 4194303 is 2^22 − 1, so all 22 bits are set and every argument is replaced. The booleans
        // become false and the providers null, except checked, which gets a new
        // SettingsActions(10). dimmed comes out true.
        this(false, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, false, null, false, false, false, 4194303);
    }

    public final Function1<MenuContext, CharSequence> getEnabled() {
        return this.summary;
    }

    public final Function1<MenuContext, Integer> getIconRes() {
        return this.iconRes;
    }

    public final Function1<MenuContext, CharSequence> getSubtitle() {
        return this.subtitle;
    }

    public final Function1<MenuContext, IconRes> getIcon() {
        return this.icon;
    }

    public final Function1<MenuContext, String> getTitle() {
        return this.title;
    }

    /**
     * badge holds the same reference as iconRes, so this and getIconRes return one object.
     */
    public final Function1<MenuContext, Integer> getBadge() {
        return this.badge;
    }

    public final Function1<MenuContext, CharSequence> getSummary() {
        return this.summary;
    }

    /**
     * description holds the same reference as subtitle, so this matches getSubtitle.
     */
    public final Function1<MenuContext, CharSequence> getDescription() {
        return this.description;
    }
}
