/*
 * Builds the long-press action sheet for a VOD item, choosing rows from the item's type, whether
 * it sits in favourites or history, the Favorite setting and an optional related item (vodItem2).
 * The masked overloads clear arguments by bit and then delegate to the five-argument showMenu,
 * which fills and shows one ActionSheet per call. Rows carry task objects that run the chosen
 * action later; this class only assembles them. anyAncestorMatches is a separate helper that tests
 * an item and its parent chain.
 */
package app.actions;

import app.core.AppGlobals;
import studio.daldefen.ottnavigator.R;
import app.icons.IconRes;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedList;

import app.dialog.ActionSheet;
import app.epg.Dispatcher;
import app.epg.FavoriteTask;
import app.epg.model.ItemKind;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.supplier.ValueSupplier;
import app.tasks.ActionTask;
import app.tasks.ActionTask2;
import app.tasks.PlayerTask;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ChannelMenu {
    /** showMenu as the entry dialog calls it: mask bits 4 and 16 leave vodItem2 and callback unset (null). */
    public static void showMenu(Activity activity, app.media.MediaItem item, VodItem vodItem2, boolean z, Function0 callback, int mask) {
        showMenu(activity, (VodItem) item, (mask & 4) != 0 ? null : vodItem2, z, (mask & 16) != 0 ? null : callback);
    }

    /**
     * Type ordinals 0, 1, 2 and 4 share the general sheet below, ordinal 3 gets its own sheet, and
     * every other ordinal returns without showing anything.
     */
    public static void showMenu(Activity activity, VodItem vodItem, VodItem vodItem2, boolean z, Function0 callback) {
        int ordinal = vodItem.type.ordinal();
        if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
            if (ordinal == 3) {
                ActionSheet h_ = new ActionSheet(6, null, vodItem.info.name, false);
                ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.setup_player), null, null, false, false, null, 1033, null, null, null, false, null, null, null, false, new ActionTask(activity, 26, vodItem), 65470);
                String string = BaseApplication.instance.getString(R.string.to_favorite);
                ActionSheet.addItem$default(h_, string, BaseApplication.instance.getString(R.string.setup_player), null, false, false, null, 1040, null, null, null, false, null, null, null, false, new PlayerTask(activity, vodItem, 26), 65468);
                // Favourite rows appear here only when the Favorite setting is zero or more and
                // the z flag is false.
                if (((int) Settings2.Favorite.getLong(true)) >= 0 && !z) {
                    if (Dispatcher.historyTask.favorites.contains(vodItem.info.name)) {
                        ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.remove_favorite), null, null, false, true, new IconRes(99), null, null, null, null, false, null, null, null, false, new ItemActionTask(vodItem, 2), 65486);
                    } else {
                        // The FavoriteTask is evaluated at once through the Lazy; the add row is
                        // shown only when it yields false, so an item can end up with neither
                        // favourite row.
                        Lazy lazy = LazyKt.lazy(new FavoriteTask(vodItem, 3));
                        if (!((Boolean) lazy.getValue()).booleanValue()) {
                            ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.add_to_favorite), null, null, false, true, new IconRes(100), null, null, null, null, false, null, null, null, false, new ItemActionTask(vodItem, 3), 65486);
                        }
                    }
                }
                // Exactly one of the next two rows is added: forget when the related item is a
                // Suggest entry, remove-from-history otherwise, including when vodItem2 is null.
                if (vodItem2 != null && vodItem2.type == ItemKind.Suggest) {
                    ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.forget), null, null, false, true, null, 1776, null, null, null, false, null, null, null, false, new FavoriteTask(vodItem, 4), 65454);
                }
                if ((vodItem2 != null ? vodItem2.type : null) != ItemKind.Suggest) {
                    ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.remove_from_history), null, null, false, true, null, 1676, null, null, null, false, null, null, null, false, new ItemActionTask(vodItem, 4), 65454);
                }
                h_.show(activity);
                return;
            }
            if (ordinal != 4) {
                Lazy lazy = AppGlobals.mainHandler;
                return;
            }
        }
        ActionSheet h_ = new ActionSheet(6, null, vodItem.info.name, false);
        // With z set, the item's path is shown as a plain line at the top of the sheet.
        if (z) {
            String path = vodItem.getPath();
            ActionSheet.addLine$default(h_, path, null, 2);
        }
        ItemKind itemKind = vodItem.type;
        ItemKind root = ItemKind.ROOT;
        // ROOT and Suggest items skip this pair; others get either remove-from-favorites, when
        // historyTask reports them as favourite, or forget, whose task also receives the callback
        // and activity.
        if (itemKind != root && itemKind != ItemKind.Suggest) {
            if (Dispatcher.historyTask.isFavorite(vodItem)) {
                ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.remove_from_favorites), null, null, false, true, null, 1743, null, null, null, false, null, null, null, false, new FavoriteTask(vodItem, 5), 65454);
            } else {
                ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.forget), null, null, false, true, null, 1742, null, null, null, false, null, null, null, false, new ActionTask2(vodItem, callback, activity, 17), 65454);
            }
        }
        Settings2 favoriteSetting = Settings2.Favorite;
        if (((int) favoriteSetting.getLong(true)) >= 0) {
            if (z) {
                if (Dispatcher.historyTask.favorites.contains(vodItem.info.name)) {
                    ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.remove_favorite), null, null, false, true, new IconRes(99), null, null, null, null, false, null, null, null, false, new FavoriteTask(vodItem, 6), 65486);
                } else {
                    ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.add_to_favorite), null, null, false, true, new IconRes(100), null, null, null, null, false, null, null, null, false, new FavoriteTask(vodItem, 1), 65486);
                }
            } else {
                // Without z, the decision uses the ancestor at index 1: if the list has fewer than
                // two entries, or that ancestor is not a folder or is of kind Favorite, the item
                // qualifies. For example, a list of size 1 yields null, notFolder becomes true and
                // a row is added.
                LinkedList ancestors = vodItem.getAncestors();
                VodItem vodItem3 = (VodItem) (1 < ancestors.size() ? ancestors.get(1) : null);
                ItemKind itemKind2 = vodItem3 != null ? vodItem3.type : null;
                boolean notFolder = !(itemKind2 != null && itemKind2.isFolder);
                if ((itemKind2 == ItemKind.Favorite || notFolder) && ((int) favoriteSetting.getLong(true)) >= 0) {
                    // ROOT items get the remove row and all other qualifying items the add row,
                    // each with its own icon and task.
                    if (vodItem.type == root) {
                        ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.remove_favorite), null, null, false, true, new IconRes(78), null, null, null, null, false, null, null, null, false, new ItemActionTask(vodItem, 1), 65486);
                    } else {
                        ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.add_to_favorite), null, null, false, true, new IconRes(77), null, null, null, null, false, null, null, null, false, new FavoriteTask(vodItem, 2), 65486);
                    }
                }
            }
        }
        if (vodItem.type == ItemKind.Suggest) {
            String string2 = BaseApplication.instance.getString(R.string.hide_suggestions_title);
            // The subtitle shows the hidden-item count in brackets, so three hidden items give
            // "[3]".
            String wrap = "[" + Dispatcher.historyTask.hiddenItems.size() + "]";
            ActionSheet.addItem$default(h_, string2, wrap, null, false, true, null, 1776, null, null, null, false, null, null, null, false, new ValueSupplier(29), 65452);
        }
        if (!vodItem.type.isFolder) {
            // Only non-folder items get this row; the boolean passed alongside tells the sheet
            // whether the item's path already matches one of the three home VOD entries, and
            // TelegramAction kind 0 toggles that membership.
            ArrayList homeEntries = CollectionBuilders.arrayListOf(new String[]{PrefKeys.homeVodFirst.get(), PrefKeys.homeVodSecond.get(), PrefKeys.homeVodThird.get()});
            String path2 = vodItem.getPath();
            ActionSheet.addItem$default(h_, BaseApplication.instance.getString(R.string.send_to_telegram), null, null, false, true, null, null, null, null, homeEntries.contains(path2), false, null, null, null, false, new TelegramAction(path2, activity, 0), 64494);
        }
        h_.show(activity);
    }

    /**
     * Bit 4 clears vodItem2, bit 8 forces z to false and bit 0x10 clears the callback; mask 12,
     * for example, passes null and false while keeping the callback. The MediaItem overload above
     * does not honour bit 8.
     */
    public static void showMenuWithDefaults(Activity activity, VodItem vodItem, VodItem vodItem2, boolean z, Function0 callback, int mask) {
        showMenu(activity, vodItem, (mask & 4) != 0 ? null : vodItem2, (mask & 8) != 0 ? false : z, (mask & 0x10) != 0 ? null : callback);
    }

    /** showMenuWithDefaults under the names the list, search and long-click callers use. */
    public static void show(Activity activity, VodItem vodItem, VodItem vodItem2, boolean z, Function0 callback, int mask) {
        showMenuWithDefaults(activity, vodItem, vodItem2, z, callback, mask);
    }

    public static void showItemMenu(Activity activity, VodItem vodItem, VodItem vodItem2, boolean z, Function0 callback, int mask) {
        showMenuWithDefaults(activity, vodItem, vodItem2, z, callback, mask);
    }

    /**
     * Tests the item first, then recurses through parent until the predicate returns true or the
     * chain ends; a null item, or a chain with no match, yields false. Recursion depth equals the
     * chain length.
     */
    public static boolean anyAncestorMatches(VodItem item, Function1 predicate) {
        if (item == null) return false;
        if ((Boolean) predicate.invoke(item)) return true;
        return anyAncestorMatches(item.parent, predicate);
    }
}
