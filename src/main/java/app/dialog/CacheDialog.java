/*
 * Builds and shows a sheet of cache choices: an "all" row with the total channel count and the
 * labels of the active playlist entries, an extra row when more than two entries are active, one
 * checkable row per active entry with its own channel count, and an "additionally" section of
 * setting toggles. The constructor calls show() at once, and reload() calls it again, so each call
 * rebuilds every row from the current repository, selection and settings. Several row actions are
 * given this instance.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.List;

import app.actions.ConfigMapper;
import app.cast.PlaylistStore;
import app.channel.actions.UiUtils;
import app.epg.AppStartup;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.icon.DispatchAction;
import app.menu.PrefKeys;
import app.menu.Settings2;
import app.tasks.SwitchedAction;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

public final class CacheDialog {

    public final Activity activity;
    public final Function0<Unit> callback;
    /** callback under the name the check items run it by. */
    public final Function0<Unit> onChange;

    /**
     * Constructing is enough to display the sheet; callback and onChange hold the same function.
     */
    public CacheDialog(Activity activity, Function0<Unit> callback) {
        this.activity = activity;
        this.callback = callback;
        this.onChange = callback;
        show();
    }

    /** Shows the sheet again, so a changed selection is seen (the filter sheet's dismiss action). */
    public final void reload() {
        show();
    }

    public final void show() {
        String string;
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            application = null;
        }
        // When shouldShowAd() returns false, only the old_android_message text is shown and no
        // sheet is built.
        if (!application.shouldShowAd()) {
            UiUtils uiUtils = UiUtils.INSTANCE;
            Context context = BaseApplication.instance;
            if (context == null) {
                context = null;
            }
            UiUtils.showMessageSafely(this.activity, context.getString(R.string.old_android_message), null);
            return;
        }
        // One fetch serves both the total on the "all" row and the per-entry counts below, so both
        // come from the same list.
        List<Channel> fetchAll = ChannelRepository2.fetchAll(Dispatcher.fetchTask, null, false, true, false, false, 51);
        Dispatcher.initTask.getClass();
        int[] selectedIds = AppStartup.getSelectedIds();
        Context context2 = BaseApplication.instance;
        ActionSheet actionSheet = new ActionSheet(6, null, (context2 == null ? null : context2).getString(R.string.settings_cache_title), false);
        Context context3 = BaseApplication.instance;
        String string2 = (context3 == null ? null : context3).getString(R.string.cache_all);
        Context context9 = BaseApplication.instance;
        // Example: 120 channels over two entries whose labels (from ConfigMapper(28)) are A and B
        // gives "120 channels", a new line, then "A + B"; a limit of -1 joins every entry.
        String str = fetchAll.size() + " " + (context9 == null ? null : context9).getString(R.string.channels) + "\n" + CollectionsKt.joinToString(PlaylistStore.activeEntries, " + ", "", "", -1, "...", new ConfigMapper(28));
        // The "all" row is checked only when no ids are selected; otherwise its check value is
        // null rather than false.
        ActionSheet.addItem$default(actionSheet, string2, str, null, false, false, null, 1724, null, null, selectedIds.length == 0 ? Boolean.TRUE : null, false, null, null, null, false, new DispatchAction(28, this), 64444);
        // The multiple-choice row appears only when there are three or more active entries.
        if (PlaylistStore.activeEntries.size() > 2) {
            Context context4 = BaseApplication.instance;
            String string3 = (context4 == null ? null : context4).getString(R.string.cache_multiple);
            ActionSheet.addItem$default(actionSheet, string3, null, null, false, false, null, 1156, null, null, null, false, null, null, null, false, new FilterMenuAction(this, 0), 65470);
        }
        for (PlaylistStore.Entry entry : PlaylistStore.activeEntries) {
            String str2 = entry.name;
            boolean contains = ArraysKt.contains(selectedIds, entry.id);
            int count;
            // Counts the channels whose programIndex equals the entry id; for example,
            // programIndex values 3, 3, 7 give 2 for id 3 and 0 for id 5. A count that wraps below
            // zero throws instead of showing a negative number.
            if (fetchAll.isEmpty()) {
                count = 0;
            } else {
                Iterator it = fetchAll.iterator();
                count = 0;
                while (it.hasNext()) {
                    if (((Channel) it.next()).programIndex == entry.id) {
                        count++;
                        if (count < 0) {
                            CollectionsKt.throwCountOverflow();
                            throw null;
                        }
                    }
                }
            }
            Context context5 = BaseApplication.instance;
            if (context5 == null) {
                context5 = null;
            }
            string = count + " " + context5.getString(R.string.channels);
            // Each entry row gets an explicit true or false check, depending on whether its id is
            // among the selected ids.
            ActionSheet.addItem$default(actionSheet, str2, string, null, false, false, null, null, null, null, Boolean.valueOf(contains), false, null, null, null, false, new ActionTask(entry, 4, this), 64508);
        }
        ActionSheet actionSheet2 = actionSheet;
        Context context6 = BaseApplication.instance;
        actionSheet2.addTitle((context6 == null ? null : context6).getString(R.string.additionally));
        Context context7 = BaseApplication.instance;
        String string4 = (context7 == null ? null : context7).getString(R.string.cache_only_selected);
        boolean z = PrefKeys.qsKeyFlags.getBoolean();
        ConfigMapper configMapper = new ConfigMapper(29);
        SettingsValueSupplier settingsValueSupplier = new SettingsValueSupplier(3);
        ActionSheet.addItem$default(actionSheet2, string4, null, configMapper, false, false, null, null, null, null, Boolean.valueOf(z), false, null, null, null, false, settingsValueSupplier, 64506);
        boolean z2 = AppState.enabled;
        Settings2 settings2 = Settings2.ProviderQuickSwitch;
        // The quick-switch row is added only when AppState.enabled is false and
        // ProviderQuickSwitch (default true) is on, so its check shows true whenever the row
        // appears.
        if (!(z2 || !settings2.getBoolean(true))) {
            Context context8 = BaseApplication.instance;
            if (context8 == null) {
                context8 = null;
            }
            String string5 = context8.getString(R.string.quick_switch_cache);
            boolean isEnabled = settings2.getBoolean(true);
            SwitchedAction switchedAction = new SwitchedAction(24, this);
            SettingsValueSupplier settingsValueSupplier2 = new SettingsValueSupplier(4);
            ActionSheet.addItem$default(actionSheet2, string5, null, switchedAction, false, false, null, null, null, null, Boolean.valueOf(isEnabled), false, null, null, null, false, settingsValueSupplier2, 64506);
        }
        // Rows appear in the order they were added, so the sheet is shown only after every row is
        // in place.
        actionSheet2.show(this.activity);
    }
}
