/*
 * Shows a multi-select dialog of the given categories and stores the chosen subset in the entry's
 * "oncat" attribute as a comma-joined string. The current selection is read by splitting "oncat";
 * when that is absent, every category starts selected. Every outcome, including cancel, returns to
 * the rebuilt settings sheet. A change is saved through commitSettings, which writes all playlist
 * entries.
 */
package app.channel.actions;

import app.activity.MultiSelectDialog;
import app.core.AppGlobals;

import android.app.Activity;

import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;

public final class CategoryPickerTask implements Runnable {
    private final List categories;
    private final StreamSettingsMenu menu;

    public CategoryPickerTask(StreamSettingsMenu menu, List categories) {
        this.categories = categories;
        this.menu = menu;
    }

    @Override
    public final void run() {
        List list = categories;
        try {
            // With no categories there is nothing to pick, so only an info message appears and
            // neither the dialog nor the settings sheet is shown.
            if (list.isEmpty()) {
                StreamSettingsMenu settingsMenu = menu;
                UiUtils.showMessage(settingsMenu.activity, BaseApplication.instance.getString(R.string.info_empty), null);
                return;
            }
            StreamSettingsMenu settingsMenu2 = menu;
            String oncatRaw = settingsMenu2.entry.attributes.get("oncat");
            List currentCategories;
            if (oncatRaw != null) {
                // E.g. "News,Sport" gives ["News", "Sport"]; nothing is trimmed, so a space after
                // a comma stays part of the next name.
                currentCategories = StringsKt.split(oncatRaw, new char[]{','}, false, 0);
            } else {
                currentCategories = EmptyList.INSTANCE;
            }

            Activity activity = menu.activity;
            BaseApplication.instance.getString(2131951798);
            String playlistName = menu.entry.name;
            // Cancelling the dialog rebuilds the settings sheet, and each category string serves
            // as its own item label.
            MultiSelectDialog dialog = new MultiSelectDialog(activity, list, new Function0() {
                @Override
                public final Object invoke() {
                    settingsMenu2.buildMenu();
                    return Unit.INSTANCE;
                }
            }, new Function1() {
                @Override
                public final Object invoke(Object o) {
                    return (String) o;
                }
            });
            // An absent "oncat" means all categories are on, so the whole list is preselected.
            List currentSelection = currentCategories.isEmpty() ? list : currentCategories;
            dialog.selectAndShow(currentSelection, new Function2() {
                @Override
                public final Object invoke(Object o, Object o1) {
                    Collection selected = (Collection) o;
                    Collection backup = (Collection) o1;
                    boolean empty = selected.isEmpty();
                    // An empty or unchanged selection writes nothing and only returns to the
                    // settings sheet.
                    if (empty || Objects.equals(currentCategories, selected)) {
                        settingsMenu2.buildMenu();
                        return Unit.INSTANCE;
                    }
                    // A selection as large as the full list counts as all categories, so "oncat"
                    // is set to null rather than to every name, which the read above treats the
                    // same way.
                    if (selected.size() == list.size()) {
                        settingsMenu2.entry.attributes.put("oncat", null);
                        StreamSettingsMenu.commitSettings(null);
                        settingsMenu2.buildMenu();
                        return Unit.INSTANCE;
                    } else {
                        // E.g. choosing News and Sport stores "News,Sport"; the -1 limit means the
                        // joined text is never truncated.
                        String joined = CollectionsKt.joinToString(selected, ",", "", "", -1, "...", null);
                        settingsMenu2.entry.attributes.put("oncat", joined);
                        StreamSettingsMenu.commitSettings(null);
                        settingsMenu2.buildMenu();
                        return Unit.INSTANCE;
                    }
                }
            });
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
