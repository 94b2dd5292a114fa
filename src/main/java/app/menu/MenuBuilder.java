/*
 * Builds and shows settings menus as action sheets from a tree of ActionSheet nodes, picking one
 * row kind for each visible child: header, locked entry, toggle or option list backed by Settings2
 * or Flag, submenu, or plain action. buildMenu fills a reused or new dialog sheet with a title, a
 * text block and the rows, hands each row a click action that carries the context and current
 * menu, and shows it on menuContext.host. buildEntries fills a sheet with the choices of one
 * option map, and buildNextItem pops menuContext.backStack to redraw the level before. MenuContext
 * carries the shared state: the advanced, restricted and unlocked switches, a pending item, the
 * back stack and a cache that holds the sorted player actions. checkChildModeAndShow and
 * showStartupPrompt are entry points that pass child mode, config and parental checks before the
 * settings open.
 */
package app.menu;

import android.app.Activity;
import android.os.Handler;

import app.actions.ListActionTask;
import app.actions.SettingsMenuTask;
import app.activity.ActivityActionHandler;
import app.cast.PlaylistStore;
import app.channel.actions.SignatureCheck;
import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import app.core.AppGlobals;
import app.core.CacheMap;
import app.dialog.NumberPickerDialog;
import app.epg.ActivityTask;
import app.epg.ChildModeGuard;
import app.epg.ConstantProvider;
import app.epg.Dispatcher;
import app.epg.MultiTask;
import app.epg.ParentalRestriction;
import app.icons.IconRes;
import kotlin.comparisons.ComparisonsKt;
import app.storage.Flag;
import app.supplier.Entitlements;
import app.tasks.BackgroundTask;
import app.tasks.MenuItemTask;
import app.ui.actions.CloseAction;
import app.ui.actions.KeyConstants;
import app.upnp.AppUtils;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.AppConfig;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public final class MenuBuilder {
    /**
     * Mutable static hooks that other code can replace; in this class only itemsSource is read (by
     * showStartupPrompt), and a null source there is treated as an empty list.
     */
    public static Function1<? super List<? extends MenuItem>, ? extends List<? extends MenuItem>> itemsMapper = new SettingsActions(6);
    public static Function0<? extends List<? extends MenuItem>> pendingItemsSource = null;
    public static Function0<? extends List<? extends MenuItem>> itemsSource = null;

    /**
     * A limit of -1 means no truncation, so the "..." marker never appears; more than 10 entries
     * are packed onto one line with "; ", fewer go one per line, e.g. 11 lines give "a; b; c; ..."
     * while 3 lines give "a\nb\nc".
     */
    public static String joinItems(List list) {
        return list.size() > 10 ? CollectionsKt.joinToString(list, "; ", "", "", -1, "...", null) : CollectionsKt.joinToString(list, "\n", "", "", -1, "...", null);
    }

    /**
     * An item is hidden when it is advanced-only and the context is not advanced, or
     * hide-when-restricted and the context is restricted; otherwise its visibility function
     * decides.
     */
    public static boolean isItemVisible(MenuContext menuContext, ActionSheet menuItem) {
        Defaults.emptyMapAlias.getClass();
        if (menuItem.category != null) {
            Defaults.emptyList.getClass();
            Defaults.emptyListAlias.getClass();
            Settings2 settings2 = menuItem.category;
        }
        if (menuItem.advancedOnly && !menuContext.advanced) {
            return false;
        }
        if (menuItem.hideWhenRestricted && menuContext.restricted) {
            return false;
        }
        // visibility is invoked with no null check, so every item that gets past the two flag
        // checks must define one, and it must return a non-null Boolean for the unboxing to
        // succeed.
        Function1 consumer = menuItem.visibility;
        return ((Boolean) consumer.invoke(menuContext)).booleanValue();
    }

    /**
     * Builds a key-to-label map with Unbind first and every other action after it sorted by label;
     * MapsKt.plus and toMap keep insertion order, so that order holds when callers iterate. The
     * result is cached under "playerActions", so later calls with the same context reuse it; with
     * a null context or cache the map is rebuilt on each call and never stored.
     */
    public static Map getPlayerActions(MenuContext menuContext) {
        CacheMap<String, Object> cacheMap;
        Object cached;
        if (menuContext != null && (cacheMap = menuContext.cache) != null && (cached = cacheMap.get("playerActions")) != null) {
            return (Map) cached;
        }
        Map mapSingletonMap = Collections.singletonMap(ButtonAction.Unbind.key, ButtonAction.Unbind.getLabel());
        ButtonAction.Companion.getClass();
        ArrayList arrayList = new ArrayList();
        // Unbind is skipped here because the singleton map already puts it at the front; keeping
        // it would only move it into the sorted part.
        for (ButtonAction buttonAction2 : (ButtonAction[]) ButtonAction.allValues.getValue()) {
            if (buttonAction2 != ButtonAction.Unbind) {
                arrayList.add(buttonAction2);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        for (Object element : arrayList) {
            ButtonAction buttonAction3 = (ButtonAction) element;
            arrayList2.add(new Pair(buttonAction3.key, buttonAction3.getLabel()));
        }
        // Player actions other than Unbind, sorted by label ignoring case
        Map mapPlus = MapsKt.plus(mapSingletonMap, MapsKt.toMap(CollectionsKt.sortedWith(arrayList2, new Comparator() {
            @Override
            public final int compare(Object obj, Object obj2) {
                // Labels are compared in lower case in the default locale, so "Zoom" and "audio"
                // sort as "audio", "zoom", whereas plain ordinal order would put "Zoom" first
                // because upper-case letters sort before lower-case ones.
                String label = (String) ((Pair) obj).getSecond();
                String lowerLabel = label.length() != 0 ? label.toLowerCase(Locale.getDefault()) : label;
                String label2 = (String) ((Pair) obj2).getSecond();
                return ComparisonsKt.compareValues(lowerLabel, label2.length() != 0 ? label2.toLowerCase(Locale.getDefault()) : label2);
            }
        })));
        // Stored only when the context and its cache both exist, matching the read at the top.
        if (menuContext != null) {
            CacheMap<String, Object> cacheMap2 = menuContext.cache;
            if (cacheMap2 != null) {
                cacheMap2.put("playerActions", mapPlus);
            }
        }
        return mapPlus;
    }

    /**
     * Back navigation: removes the most recently pushed menu and redraws it into the given sheet
     * with selectedItem marked, usually the item the user came from. Returns false without
     * touching the sheet when the stack is empty, so the caller can handle leaving the menu
     * itself.
     */
    public static boolean buildNextItem(MenuContext menuContext, ActionSheet selectedItem, app.dialog.ActionSheet actionSheet) {
        if (menuContext.backStack.isEmpty()) {
            return false;
        }
        ArrayList backStack = menuContext.backStack;
        ActionSheet previous = (ActionSheet) CollectionsKt.last(backStack);
        // remove(Object) drops the first element equal to previous; as long as a menu sits in the
        // stack only once, that is the last entry.
        backStack.remove(previous);
        buildMenu(actionSheet, menuContext, previous, selectedItem);
        return true;
    }

    /**
     * Redraws menuItem's children into actionSheet, or into a new sheet when it is null, then
     * shows it. selectedItem is compared by equality against each child to set that row's selected
     * state.
     */
    public static void buildMenu(app.dialog.ActionSheet actionSheet, MenuContext menuContext, ActionSheet menuItem, ActionSheet selectedItem) {
        // Cleared before the early returns, so a stale pending item never outlives a rebuild, even
        // when nothing is shown.
        menuContext.pendingItem = null;
        // A hidden menu, or one with no children, returns before clearAll, so a reused sheet keeps
        // its old rows and is not shown again.
        if (!isItemVisible(menuContext, menuItem)) {
            return;
        }
        List<ActionSheet> list = menuItem.children;
        if (list == null || list.isEmpty()) {
            return;
        }
        // A reused sheet is emptied first so rows of the previous level don't remain under the new
        // ones.
        if (actionSheet != null) {
            actionSheet.clearAll();
        }
        final app.dialog.ActionSheet sheet = actionSheet != null ? actionSheet : new app.dialog.ActionSheet(7, null, null, false);
        Function1<MenuContext, String> titleConsumer = menuItem.title;
        sheet.title = titleConsumer != null ? capitalize(titleConsumer.invoke(menuContext)) : null;
        // The dismiss handler gets the context, this menu and the sheet, so it can act on the
        // level that was open when the sheet closed.
        sheet.onDismiss = new BackgroundTask(menuContext, menuItem, sheet, 24);
        ActionSheet parent = menuContext.parent;
        // The header icon only appears when the context has a parent menu; it opens a dialog
        // action bound to that parent.
        if (parent != null) {
            sheet.setIcon(new ShowDialogAction(menuContext, parent));
        }
        // The description comes first, then each extra line, all merged into one text block by
        // joinItems; e.g. a description plus two lines gives three newline-separated lines, while
        // more than 10 entries in total collapse into one "; " line.
        ArrayList<CharSequence> texts = new ArrayList<>();
        Function1<MenuContext, CharSequence> descriptionConsumer = menuItem.description;
        if (descriptionConsumer != null) {
            CharSequence description = descriptionConsumer.invoke(menuContext);
            if (description != null) {
                texts.add(description);
            }
        }
        Function1<MenuContext, List<String>> linesConsumer = menuItem.lines;
        if (linesConsumer != null) {
            List<String> lines = linesConsumer.invoke(menuContext);
            if (lines != null) {
                for (String line : lines) {
                    texts.add(line);
                }
            }
        }
        if (!texts.isEmpty()) {
            ArrayList<String> strings = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(texts, 10));
            for (CharSequence text : texts) {
                strings.add(text.toString());
            }
            app.dialog.ActionSheet.addLine(sheet, joinItems(strings), null, 2);
        }
        // Each visible child gets exactly one row, chosen in this order of precedence: header,
        // locked item, Settings2 category, Flag, submenu, item with no click or change handler,
        // and last any other item.
        for (ActionSheet item : list) {
            if (!isItemVisible(menuContext, item)) {
                continue;
            }
            Function1<MenuContext, String> itemTitle = item.title;
            // Headers become section titles with no click action; a header whose title function is
            // missing or returns null adds nothing.
            if (item.header) {
                if (itemTitle != null) {
                    String header = itemTitle.invoke(menuContext);
                    if (header != null) {
                        sheet.addTitle(capitalize(header));
                    }
                }
                continue;
            }
            Function1<MenuContext, Object> decorationConsumer = item.decoration;
            Object decoration = decorationConsumer != null ? decorationConsumer.invoke(menuContext) : null;
            // Decoration is split by type: an Integer becomes the row colour, an IconRes the row
            // icon, and null or any other type gives neither; e.g. decoration 0xFF00FF00 gives
            // color 0xFF00FF00 and no icon.
            Pair pair2 = decoration == null ? new Pair(null, null) : decoration instanceof Integer ? new Pair(null, decoration) : decoration instanceof IconRes ? new Pair(decoration, null) : new Pair(null, null);
            IconRes iconRes = (IconRes) pair2.getFirst();
            Integer color = (Integer) pair2.getSecond();
            // Locked items stay visible but, until the context is unlocked, get a row whose only
            // action is ItemClickAction kind 0 with this menu and the item.
            if (item.locked && !menuContext.unlocked) {
                String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                // In each addItem$default call, the last argument is the bit mask of parameters
                // left at their defaults, so it must change whenever an argument is switched
                // between a real value and a default.
                app.dialog.ActionSheet.addItem$default(sheet, title, null, null, false, false, iconRes, color, null, null, null, Intrinsics.areEqual(selectedItem, item), null, Boolean.TRUE, null, false, new ItemClickAction(0, menuContext, menuItem, item), 55198);
                continue;
            }
            Function1<MenuContext, Map<String, String>> optionsConsumer = item.options;
            Settings2 setting = item.category;
            Function1<MenuContext, Unit> changeConsumer = item.onChange;
            Function1<MenuContext, Integer> badgeConsumer = item.badge;
            Function1<MenuContext, CharSequence> itemDescription = item.description;
            Function1<MenuContext, CharSequence> summaryConsumer = item.summary;
            Function1<MenuContext, IconRes> iconConsumer = item.icon;
            if (setting != null) {
                // A locked setting shows its title with a fixed resource string as summary instead
                // of its value, and gets the same locked click action as a locked item.
                if (setting.locked && !menuContext.unlocked) {
                    String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                    app.dialog.ActionSheet.addItem$default(sheet, title, BaseApplication.instance.getString(2131952064), null, false, false, iconRes, color, null, null, null, Intrinsics.areEqual(selectedItem, item), null, Boolean.TRUE, null, false, new ItemClickAction(0, menuContext, menuItem, item), 55196);
                    continue;
                }
                boolean toggle = setting.toggle;
                // A toggle with an onChange handler shows its checked state from the setting and
                // leaves the click to DeferredAction kind 0, which also gets this menu and the
                // selected item.
                if (toggle && changeConsumer != null) {
                    String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                    IconRes icon = iconConsumer != null ? iconConsumer.invoke(menuContext) : null;
                    boolean checked = setting.getBoolean(true);
                    CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                    if (summary == null) {
                        summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                    }
                    // For toggles the summary is the item's summary, else its description, else
                    // null; the setting's value is not shown as text because the check state
                    // already shows it.
                    boolean isSelected = Intrinsics.areEqual(selectedItem, item);
                    ShowDialogAction extraAction = createExtraAction(menuContext, item);
                    app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, null, null, icon, null, checked, isSelected, extraAction, null, null, false, new DeferredAction(menuContext, item, menuItem, selectedItem, 0), 58236);
                    continue;
                }
                // A toggle without onChange gets a text binder plus ToggleSettingAction, both
                // bound to the item and context.
                if (toggle) {
                    String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                    IconRes icon = iconConsumer != null ? iconConsumer.invoke(menuContext) : null;
                    boolean checked = setting.getBoolean(true);
                    CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                    if (summary == null) {
                        summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                    }
                    boolean isSelected = Intrinsics.areEqual(selectedItem, item);
                    ShowDialogAction extraAction = createExtraAction(menuContext, item);
                    app.dialog.ActionSheet.addItem$default(sheet, title, summary, new ItemTextBinder(item, menuContext, 0), false, false, null, null, icon, null, checked, isSelected, extraAction, null, null, false, new ToggleSettingAction(item, menuContext, 0), 58232);
                    continue;
                }
                // An option-list setting shows the current choice. The summary falls back from
                // item summary, to description, to the label of the current value, to the raw
                // value; e.g. value "2" with options {"2": "High"} shows "High", while value "9"
                // absent from the map shows "9".
                if (optionsConsumer != null) {
                    String value = setting.getString(true);
                    Map<String, String> options = optionsConsumer.invoke(menuContext);
                    String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                    Integer badge = badgeConsumer != null ? badgeConsumer.invoke(menuContext) : null;
                    IconRes icon = iconConsumer != null ? iconConsumer.invoke(menuContext) : null;
                    CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                    if (summary == null) {
                        summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                        if (summary == null) {
                            summary = options.get(value);
                            if (summary == null) {
                                summary = value;
                            }
                        }
                    }
                    // Whether onChange exists is passed to the sheet as a separate row argument;
                    // the click goes to ListActionTask, which also gets the option map and this
                    // sheet.
                    boolean hasChangeAction = changeConsumer != null;
                    boolean isSelected = Intrinsics.areEqual(selectedItem, item);
                    ShowDialogAction extraAction = createExtraAction(menuContext, item);
                    app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, iconRes, color, icon, badge, null, isSelected, extraAction, null, null, hasChangeAction, new ListActionTask(item, menuContext, menuItem, options, sheet, selectedItem, 3), 26140);
                } else {
                    String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                    Integer badge = badgeConsumer != null ? badgeConsumer.invoke(menuContext) : null;
                    IconRes icon = iconConsumer != null ? iconConsumer.invoke(menuContext) : null;
                    CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                    if (summary == null) {
                        summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                        if (summary == null) {
                            // A plain setting with neither toggle nor options falls back to its
                            // formatted string value as summary.
                            summary = StringUtils.formatValue(setting.getString(true));
                        }
                    }
                    app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, iconRes, color, icon, badge, null, Intrinsics.areEqual(selectedItem, item), createExtraAction(menuContext, item), null, null, false, new DeferredAction(item, menuContext, menuItem, selectedItem, 1), 58908);
                }
                continue;
            }
            // Flags follow the same branches as settings. A missing item title falls back to the
            // flag's own title, and the check state comes from isEnabled instead of a stored
            // boolean.
            Flag flag = item.flag;
            if (flag != null) {
                if (flag.locked && !menuContext.unlocked) {
                    String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                    if (title == null) {
                        Function0<String> flagTitle = flag.title;
                        title = flagTitle != null ? capitalize(flagTitle.invoke()) : null;
                    }
                    app.dialog.ActionSheet.addItem$default(sheet, title, BaseApplication.instance.getString(2131952064), null, false, false, iconRes, color, null, null, null, Intrinsics.areEqual(selectedItem, item), null, Boolean.TRUE, null, false, new ItemClickAction(1, menuContext, menuItem, item), 55196);
                } else {
                    boolean toggle = flag.toggle;
                    if (toggle && changeConsumer != null) {
                        String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                        if (title == null) {
                            Function0<String> flagTitle = flag.title;
                            title = flagTitle != null ? capitalize(flagTitle.invoke()) : null;
                        }
                        IconRes icon = iconConsumer != null ? iconConsumer.invoke(menuContext) : null;
                        boolean checked = flag.isEnabled();
                        CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                        if (summary == null) {
                            summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                        }
                        boolean isSelected = Intrinsics.areEqual(selectedItem, item);
                        ShowDialogAction extraAction = createExtraAction(menuContext, item);
                        app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, null, null, icon, null, checked, isSelected, extraAction, null, null, false, new DeferredAction(menuContext, item, menuItem, selectedItem, 2), 58236);
                    } else if (toggle) {
                        String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                        if (title == null) {
                            Function0<String> flagTitle = flag.title;
                            title = flagTitle != null ? capitalize(flagTitle.invoke()) : null;
                        }
                        IconRes icon = iconConsumer != null ? iconConsumer.invoke(menuContext) : null;
                        boolean checked = flag.isEnabled();
                        CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                        if (summary == null) {
                            summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                        }
                        boolean isSelected = Intrinsics.areEqual(selectedItem, item);
                        ShowDialogAction extraAction = createExtraAction(menuContext, item);
                        app.dialog.ActionSheet.addItem$default(sheet, title, summary, new ItemTextBinder(item, menuContext, 1), false, false, null, null, icon, null, checked, isSelected, extraAction, null, null, false, new ToggleSettingAction(item, menuContext, 1), 58232);
                    } else if (!flag.hasOptions && optionsConsumer == null) {
                        String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                        if (title == null) {
                            Function0<String> flagTitle = flag.title;
                            title = flagTitle != null ? capitalize(flagTitle.invoke()) : null;
                        }
                        Integer badge = badgeConsumer != null ? badgeConsumer.invoke(menuContext) : null;
                        IconRes icon = iconConsumer != null ? iconConsumer.invoke(menuContext) : null;
                        CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                        if (summary == null) {
                            summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                            if (summary == null) {
                                summary = StringUtils.formatValue(flag.getValue());
                            }
                        }
                        app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, iconRes, color, icon, badge, null, Intrinsics.areEqual(selectedItem, item), createExtraAction(menuContext, item), null, null, false, new DeferredAction(item, menuContext, menuItem, selectedItem, 3), 58908);
                    } else {
                        String value = flag.getValue();
                        Function0<Map<String, String>> flagOptions = flag.options;
                        // Options come from the flag first, then the item's options function, then
                        // an empty map, so the list dialog opened by MultiTask has no choices when
                        // neither supplies any.
                        Map map = flagOptions != null ? flagOptions.invoke() : null;
                        if (map == null) {
                            map = optionsConsumer != null ? optionsConsumer.invoke(menuContext) : MapsKt.emptyMap();
                        }
                        String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                        if (title == null) {
                            Function0<String> flagTitle = flag.title;
                            title = flagTitle != null ? capitalize(flagTitle.invoke()) : null;
                        }
                        Integer badge = badgeConsumer != null ? badgeConsumer.invoke(menuContext) : null;
                        IconRes icon = iconConsumer != null ? iconConsumer.invoke(menuContext) : null;
                        CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                        if (summary == null) {
                            summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                            if (summary == null) {
                                // The same summary fallback as for settings: the label of the
                                // current flag value, else the raw value.
                                summary = (String) map.get(value);
                                if (summary == null) {
                                    summary = value;
                                }
                            }
                        }
                        boolean hasChangeAction = changeConsumer != null;
                        app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, iconRes, color, icon, badge, null, Intrinsics.areEqual(selectedItem, item), createExtraAction(menuContext, item), null, null, hasChangeAction, new MultiTask(menuContext, menuItem, item, map, sheet, 4), 26140);
                    }
                }
                continue;
            }
            // A child with its own children becomes a submenu row; its click action
            // SettingSaveAction gets this sheet, the context, the child and the current menu.
            if (item.children != null) {
                String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                Integer badge = badgeConsumer != null ? badgeConsumer.invoke(menuContext) : null;
                // With no icon function a fixed default icon id is used; if an icon function
                // exists, it must not return null, because its resId is read directly.
                int iconId = iconConsumer != null ? iconConsumer.invoke(menuContext).resId : 24;
                CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                if (summary == null) {
                    summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                }
                boolean isSelected = Intrinsics.areEqual(selectedItem, item);
                ShowDialogAction extraAction = createExtraAction(menuContext, item);
                app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, iconRes, color, new IconRes(iconId), badge, null, isSelected, extraAction, null, null, false, new SettingSaveAction(sheet, menuContext, item, menuItem), 26140);
                continue;
            }
            // An item with neither onClick nor onChange gets EpgTask bound to the current menu and
            // this sheet, not to the item itself.
            if (item.onClick == null && changeConsumer == null) {
                String title = itemTitle != null ? capitalize(itemTitle.invoke(menuContext)) : null;
                Integer badge = badgeConsumer != null ? badgeConsumer.invoke(menuContext) : null;
                int iconId = iconConsumer != null ? iconConsumer.invoke(menuContext).resId : 23;
                CharSequence summary = summaryConsumer != null ? summaryConsumer.invoke(menuContext) : null;
                if (summary == null) {
                    summary = itemDescription != null ? itemDescription.invoke(menuContext) : null;
                }
                boolean isSelected = Intrinsics.areEqual(selectedItem, item);
                ShowDialogAction extraAction = createExtraAction(menuContext, item);
                app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, iconRes, color, new IconRes(iconId), badge, null, isSelected, extraAction, null, null, false, new EpgTask(menuContext, menuItem, sheet), 26140);
                continue;
            }
            // Every remaining item has a click or change handler and is handled by MenuItemTask
            // kind 13 through the item's getters; this branch reads the icon's id, not resId as
            // above.
            Function1<MenuContext, String> titleGetter = item.getTitle();
            String title = titleGetter != null ? capitalize(titleGetter.invoke(menuContext)) : null;
            Function1<MenuContext, Integer> badgeGetter = item.getBadge();
            Integer badge = badgeGetter != null ? badgeGetter.invoke(menuContext) : null;
            Function1<MenuContext, IconRes> iconGetter = item.getIcon();
            int iconId = iconGetter != null ? iconGetter.invoke(menuContext).id : 22;
            Function1<MenuContext, CharSequence> summaryGetter = item.getSummary();
            CharSequence summary = summaryGetter != null ? summaryGetter.invoke(menuContext) : null;
            if (summary == null) {
                Function1<MenuContext, CharSequence> descriptionGetter = item.getDescription();
                summary = descriptionGetter != null ? descriptionGetter.invoke(menuContext) : null;
            }
            boolean isSelected = Intrinsics.areEqual(selectedItem, item);
            ShowDialogAction extraAction = createExtraAction(menuContext, item);
            app.dialog.ActionSheet.addItem$default(sheet, title, summary, null, false, false, iconRes, color, new IconRes(iconId), badge, null, isSelected, extraAction, null, null, false, new MenuItemTask(item, menuContext, menuItem, selectedItem, 13), 58908);
        }
        // Shown only after every row is added; an empty children list returned earlier, but a list
        // whose children are all hidden still shows a sheet with just the title and text.
        sheet.show(menuContext.host);
    }

    /**
     * Applies the default-argument mask: bit 8 drops the sheet so a new one is made, and bit 4
     * drops the selection; other bits are ignored. Note that the sheet is the last parameter here
     * but the first in buildMenu. Example: mask 12 gives a new sheet with no row selected.
     */
    public static void buildMenu$default(MenuContext menuContext, ActionSheet menuItem, ActionSheet selectedItem, app.dialog.ActionSheet actionSheet, int mask) {
        if ((mask & 8) != 0) {
            actionSheet = null;
        }
        if ((mask & 4) != 0) {
            selectedItem = null;
        }
        buildMenu(actionSheet, menuContext, menuItem, selectedItem);
    }

    // The same call under the name the entry actions use.
    public static void buildMenuDefaults$default(MenuContext menuContext, ActionSheet menuItem, ActionSheet selectedItem, app.dialog.ActionSheet actionSheet, int mask) {
        buildMenu$default(menuContext, menuItem, selectedItem, actionSheet, mask);
    }

    /**
     * Identical to buildMenuDefaults$default: both forward their arguments unchanged.
     */
    public static void buildMenuDefaults(MenuContext menuContext, ActionSheet menuItem, ActionSheet selectedItem, app.dialog.ActionSheet actionSheet, int mask) {
        buildMenu$default(menuContext, menuItem, selectedItem, actionSheet, mask);
    }

    /**
     * Entry point for opening settings: does nothing for a null activity, may ask for a code in
     * child mode, then goes through the parental restriction check before SettingsMenuTask runs.
     */
    public static void checkChildModeAndShow(final Activity activity, boolean bypassChildMode) {
        if (activity == null) {
            return;
        }
        // The child-mode setting is read once, stored in ChildModeGuard and shared; later calls
        // use the cached value, so any change to the setting must also update that cache for this
        // check to see it.
        Boolean cachedChildMode = ChildModeGuard.childModeCache;
        boolean childMode;
        if (cachedChildMode != null) {
            childMode = cachedChildMode;
        } else {
            childMode = Settings2.ChildMode.getBoolean(true);
            ChildModeGuard.childModeCache = childMode;
            ChildModeGuard.share(ChildModeGuard.childModeCache);
        }
        // In child mode, unless the caller bypasses it, a number picker is shown with
        // ActivityActionHandler kind 5 as its handler, and settings are not opened here.
        if (childMode && !bypassChildMode) {
            new NumberPickerDialog(BaseApplication.instance.getString(2131951927), new ActivityActionHandler(activity, 5)).show2(activity);
            return;
        }
        if (SignatureCheck.checkState >= 0) {
            final Lazy lazy = AppGlobals.mainHandler;
            // Both window ends are shifted by AppGlobals.timeOffset; the window runs from
            // StringUtils.toMillis(20) before the current time up to it.
            long windowStart = System.currentTimeMillis() + AppGlobals.timeOffset - StringUtils.toMillis(20);
            long now = System.currentTimeMillis() + AppGlobals.timeOffset;
            BaseApplication.instance.getClass();
            // Only runs while the fixed timestamp lies within the recent window
            if (windowStart <= 1738012250104L && 1738012250104L <= now) {
                // The delay is -1, so the else branch never runs and the runnable is posted to the
                // main handler without delay; it runs after this method returns, not inline.
                final long delay = Integer.valueOf(-1).longValue();
                final Runnable runnable = new Runnable() {
                    @Override
                    public final void run() {
                        // Exceptions are logged and swallowed, so a failure in the posted runnable
                        // does not crash the main thread.
                        try {
                            BaseApplication.instance.getClass();
                            if (KeyConstants.keys[0] == 0) {
                                SignatureCheck.showSignatures(activity);
                            }
                        } catch (Exception e2) {
                            AppGlobals.logException(e2, null);
                        }
                    }
                };
                if (delay <= 0L) {
                    ((Handler) lazy.getValue()).post(runnable);
                } else {
                    ((Handler) lazy.getValue()).postDelayed(runnable, delay);
                }
            }
        }
        // Runs independently of the branch above; when entitlements exist with state 0, a
        // ConstantProvider task is scheduled on the default dispatcher.
        Entitlements entitlements = (Entitlements) BaseApplication.AppHolder.getComponent().entitlements.getValue();
        if (entitlements != null && entitlements.params.state == 0) {
            Dispatcher.scheduleDefault(new ConstantProvider(6));
        }
        ParentalRestriction.instance.ensureSettingsUnlocked(activity, new SettingsMenuTask(activity, 1));
    }

    /**
     * Startup path: if an item from itemsSource has a title equal to a given resource string, only
     * that item's actions run. Otherwise, unless AppConfig.enabled is set, the settings open
     * through the parental check, except when an active playlist store is blocked by dealer mode
     * or a negative Difficulty, which only show a message.
     */
    public static void showStartupPrompt(androidx.fragment.app.FragmentActivity fragment) {
        MenuContext menuContext = new MenuContext(fragment);
        Function0 callback = itemsSource;
        List list = callback != null ? (List) callback.invoke() : null;
        if (list == null) {
            list = EmptyList.INSTANCE;
        }
        for (Object element : list) {
            ActionSheet menuItem = (ActionSheet) element;
            Function1<MenuContext, String> titleConsumer = menuItem.title;
            String title = titleConsumer != null ? titleConsumer.invoke(menuContext) : null;
            // Titles are compared exactly, without capitalization, and the first match wins; its
            // onClick runs before onChange, and either may be missing.
            if (Intrinsics.areEqual(title, BaseApplication.instance.getString(2131952555))) {
                Function1<MenuContext, Unit> consumer = menuItem.onClick;
                if (consumer != null) {
                    consumer.invoke(menuContext);
                }
                Function1<MenuContext, Unit> consumer2 = menuItem.onChange;
                if (consumer2 != null) {
                    consumer2.invoke(menuContext);
                }
                return;
            }
        }
        // With AppConfig.enabled and no matching item, nothing at all is shown.
        if (AppConfig.enabled) {
            return;
        }
        if (PlaylistStore.isActive()) {
            if (Settings2.DealerMode.getBoolean(true)) {
                UiUtils.showMessageSafely(fragment, BaseApplication.instance.getString(2131951646) + " (" + BaseApplication.instance.getString(2131952555) + ")", null);
                return;
            }
            // Difficulty is stored as a long and cast to int before the sign test.
            if (((int) Settings2.Difficulty.getLong(true)) < 0) {
                UiUtils.showMessageSafely(fragment, BaseApplication.instance.getString(2131951646) + " (" + BaseApplication.instance.getString(2131952581) + ")", null);
                return;
            }
        }
        // ActivityTask kind 8 only runs once ensureSettingsUnlocked lets it through.
        ParentalRestriction.instance.ensureSettingsUnlocked(fragment, new ActivityTask(fragment, 8));
    }

    /** buildEntries for entries handed on as MenuItems (MultiTask kind 4); every MenuItems is an ActionSheet. */
    public static void buildEntries(MenuContext menuContext, MenuItems parentItem, MenuItems menuItem, Map map, app.dialog.ActionSheet actionSheet, Settings2 settings2, Flag flag, int mask) {
        buildEntries(menuContext, (ActionSheet) parentItem, (ActionSheet) menuItem, map, actionSheet, settings2, flag, mask);
    }

    /**
     * Fills actionSheet with one row per entry of map, key to label. Bit 32 of the mask drops the
     * setting and bit 64 drops the flag. actionSheet is used without a null check, so callers must
     * pass a sheet.
     */
    public static void buildEntries(MenuContext menuContext, ActionSheet parentItem, ActionSheet menuItem, Map map, app.dialog.ActionSheet actionSheet, Settings2 settings2, Flag flag, int mask) {
        if ((mask & 32) != 0) {
            settings2 = null;
        }
        if ((mask & 64) != 0) {
            flag = null;
        }
        // The current value comes from the setting when one is given, else from the flag; with
        // neither, no row is checked.
        String currentValue = settings2 != null ? settings2.getString(true) : null;
        if (currentValue == null && flag != null) {
            currentValue = flag.getValue();
        }
        Function1<MenuContext, List<String>> lockedConsumer = menuItem.lockedKeys;
        // Keys listed here stay visible but get a locked row while the context is not unlocked.
        List<String> lockedKeys = lockedConsumer != null ? lockedConsumer.invoke(menuContext) : null;
        actionSheet.clearAll();
        Function1<MenuContext, String> titleConsumer = menuItem.title;
        String title = titleConsumer != null ? capitalize(titleConsumer.invoke(menuContext)) : null;
        if (title == null) {
            Function0<String> flagTitle;
            // The title falls back to the flag's own title when the item has none.
            title = flag != null && (flagTitle = flag.title) != null ? capitalize(flagTitle.invoke()) : null;
        }
        actionSheet.title = title;
        // Dismissing the sheet runs SettingSaveAction kind 0 with the parent and this item, unlike
        // buildMenu, which uses a BackgroundTask.
        actionSheet.onDismiss = new SettingSaveAction(menuContext, parentItem, menuItem, actionSheet, 0);
        Function1<MenuContext, List<String>> linesConsumer = menuItem.lines;
        List<String> lines = linesConsumer != null ? linesConsumer.invoke(menuContext) : null;
        if (lines != null && !lines.isEmpty()) {
            app.dialog.ActionSheet.addLine(actionSheet, joinItems(lines), null, 2);
        }
        String defaultKey = settings2 != null ? settings2.getDefaultKey() : null;
        if (defaultKey == null) {
            defaultKey = flag != null ? flag.getDefaultValue() : null;
        }
        // Rows follow the map's iteration order. Example: {"a": "Auto", "b": "Big"} with current
        // "b" and default "a" shows "Auto" with the default marker and "Big" checked.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            if (lockedKeys != null && lockedKeys.contains(entry.getKey()) && !menuContext.unlocked) {
                // Locked entries get ItemClickAction kind 2 and can't select the value.
                app.dialog.ActionSheet.addItem$default(actionSheet, (CharSequence) entry.getValue(), BaseApplication.instance.getString(2131952064), null, false, false, null, null, null, null, null, false, null, Boolean.TRUE, null, false, new ItemClickAction(2, menuContext, parentItem, menuItem), 57340);
                continue;
            }
            IconRes defaultMarker = Intrinsics.areEqual(defaultKey, entry.getKey()) ? new IconRes(45) : null;
            // Each selectable row carries the setting, flag, entry and sheet in
            // SettingEntryAction, so a click can write the key back and act on this sheet.
            app.dialog.ActionSheet.addItem$default(actionSheet, (String) entry.getValue(), null, null, false, false, null, null, defaultMarker, null, Intrinsics.areEqual(entry.getKey(), currentValue), false, null, null, null, false, new SettingEntryAction(settings2, entry, flag, menuItem, menuContext, parentItem, actionSheet), 31614);
        }
        actionSheet.show(menuContext.host);
    }

    // Upper-cases the first character; null and empty text are returned unchanged
    private static String capitalize(String text) {
        if (text == null || text.length() <= 0) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        char cCharAt = text.charAt(0);
        // Only a lower-case first character is changed, using the default locale, e.g. "tv guide"
        // becomes "Tv guide"; "TV" and "1st" stay as they are.
        String strCapitalizeChar = Character.isLowerCase(cCharAt) ? AppUtils.capitalizeChar(cCharAt, Locale.getDefault()) : String.valueOf(cCharAt);
        return CloseAction.appendSuffix(sb, strCapitalizeChar, text, 1);
    }

    /**
     * Items without an extraAction get null, so their rows carry no extra action; otherwise a new
     * ShowDialogAction is built for each row on each rebuild.
     */
    public static ShowDialogAction createExtraAction(MenuContext menuContext, ActionSheet menuItem) {
        if (menuItem.extraAction == null) {
            return null;
        }
        return new ShowDialogAction(menuItem, menuContext);
    }

    /** Opens the playlist sources dialog, as the start does when no playlist entry is active. */
    public static void openPlaylistSetup(android.app.Activity activity) {
        new app.actions.SourceDialog().show(activity);
    }

    /** Defaults.isShowIcons under the name the profile manager reads it (final, so always equal). */
    public static final class BrightnessMode {
        public static final boolean isShowIcons = Defaults.isShowIcons;

        private BrightnessMode() {
        }
    }

    /**
     * Values fixed once at class load from AppConfig.enabled: the debug, read-only, hidden and
     * show-icons switches are all its negation, and the allow switches are always true.
     */
    public static final class Defaults {
        public static boolean isDebugEnabled;
        public static final EmptyList emptyList;
        public static final EmptyList emptyListAlias;
        public static final Map emptyMap;
        public static final Map emptyMapAlias;
        public static final boolean isAllowExtra;
        public static final boolean isAllowFilter;
        public static final boolean isAllowGroup;
        public static final boolean isAllowSearch;
        public static final boolean isAllowSort;
        public static final boolean isReadOnly;
        public static boolean isHidden;
        public static final boolean isShowIcons;
        public static boolean isSkipDefault;

        static {
            // isDebugEnabled, isHidden and isSkipDefault are not final, so other code may change
            // them later; the final fields keep these start values.
            boolean z2 = !AppConfig.enabled;
            isDebugEnabled = z2;
            isSkipDefault = true;
            isReadOnly = z2;
            isHidden = z2;
            // The alias fields point to the same empty map and list instances as the main fields.
            Map defaultMapEmpty = MapsKt.emptyMap();
            emptyMap = defaultMapEmpty;
            EmptyList emptyLists2 = EmptyList.INSTANCE;
            emptyList = emptyLists2;
            emptyListAlias = emptyLists2;
            emptyMapAlias = defaultMapEmpty;
            isShowIcons = z2;
            isAllowSearch = true;
            isAllowSort = true;
            isAllowFilter = true;
            isAllowGroup = true;
            isAllowExtra = true;
        }
    }
}
