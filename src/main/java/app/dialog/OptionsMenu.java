/*
 * Builds the main options sheet as a list of ActionSheet rows. Which rows appear depends on the
 * flags passed in, the screen on show, the playlist store and several settings, and rows appear in
 * the order they are added. DeferredAction rows run callback2 first and hand callback on as the
 * follow-up. The static helpers cast to ActionSheet, so only ActionSheet instances may be passed
 * as an OptionsMenu.
 */
package app.dialog;

import android.app.Activity;

import java.lang.ref.Reference;
import java.util.Iterator;

import app.ui.actions.LiveTvFragment;
import app.cast.PlaylistStore;
import app.channel.actions.UiUtils;
import app.epg.ActivityChainTask;
import app.icons.IconRes;
import app.menu.Settings2;
import app.tasks.TaskAction;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainActivity;
import studio.daldefen.ottnavigator.MainFragment;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public abstract class OptionsMenu {

    /** The sheet's title (ActionSheet, the one kind of options menu there is). */
    public abstract void setTitle(String title);

    /** ActionSheet.addItem for a menu handed on as an OptionsMenu (the channel options, SettingsTask kind 22). */
    public static void addItem(OptionsMenu menu, CharSequence text, CharSequence subText, Function1 onSelected, boolean checkable,
            boolean selected, app.icons.IconRes icon, Integer colorValue, app.icons.IconRes trailingIcon, Integer iconColor,
            Boolean colored, boolean focused, Function0 action, Boolean checked, app.core.DelayedAction timer, boolean enabled,
            Function0 callback, int defaults) {
        // The cast throws ClassCastException for any OptionsMenu that is not an ActionSheet.
        ActionSheet.addItem((ActionSheet) menu, text, subText, onSelected, checkable, selected, icon, colorValue, trailingIcon,
                iconColor, colored, focused, action, checked, timer, enabled, callback, defaults);
    }

    /** A checkable entry of an options sheet (SettingsTask kind 21): the sheet's ActionItem. */
    public static final class CheckItem {
        /**
         * Wrapped sheet row; setChecked forwards to it.
         */
        public final ActionSheet.ActionItem item;

        public CheckItem(ActionSheet.ActionItem item) {
            this.item = item;
        }

        public final void setChecked(boolean checked) {
            this.item.setChecked(checked);
        }
    }


    public static void showOptions(Activity activity, Function0 callback, Function0 callback2, boolean providerSwitch) {
        ActionSheet menu = new ActionSheet(2, null, null, true);
        // Always the first row, whatever the flags.
        ActionSheet.addItem(menu, BaseApplication.instance.getString(2131952236), null, null, false, false, null, 840,
                null, null, null, false, null, null, null, false, new ActivityChainTask(2, activity, callback2), 65470);
        // Without providerSwitch, one more row is added unless the screen on show is the live TV
        // fragment.
        if (!providerSwitch) {
            MainActivity mainActivity;
            if (activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            } else {
                mainActivity = null;
            }
            MainFragment mainFragment;
            Reference reference;
            androidx.fragment.app.Fragment fragment;
            // Any missing link leaves fragment null: not a MainActivity, no active fragment, no
            // child reference, or a cleared reference. Null counts as not live TV, so the row is
            // added.
            if (mainActivity != null && (mainFragment = mainActivity.getActiveFragment()) != null
                    && (reference = mainFragment.childFragmentRef) != null) {
                fragment = (androidx.fragment.app.Fragment) reference.get();
            } else {
                fragment = null;
            }

            // The live TV screen does not get this entry.
            if (!(fragment instanceof LiveTvFragment)) {
                ActivityChainTask task = new ActivityChainTask(callback2, activity);
                ActionSheet.addItem(menu, BaseApplication.instance.getString(2131952230), null, null, false, false,
                        new IconRes(15), null, null, null, null, false, null, null, null, false, task, 65502);
            }
        }

        // With providerSwitch, rows appear only when several entries exist and the
        // ProviderQuickSwitch setting is on. These are a general row running CallbackRunnable kind
        // 7, then one row per active entry.
        if (providerSwitch) {
            PlaylistStore store = PlaylistStore.INSTANCE;
            if (PlaylistStore.hasMultipleEntries() && Settings2.ProviderQuickSwitch.getBoolean(true)) {
                ActionSheet.addItem(menu, BaseApplication.instance.getString(2131952230), null, null, false, false,
                        new IconRes(15), null, null, null, null, false, null, null, null, false,
                        new TaskAction(callback, 7), 65502);
                Iterator<PlaylistStore.Entry> iterator = PlaylistStore.activeEntries.iterator();
                int index = 0;

                while (iterator.hasNext()) {
                    Object object = iterator.next();
                    int nextIndex = index + 1;
                    // index only grows from 0 by 1, so it goes negative only after Integer
                    // overflow, which throws.
                    if (index < 0) {
                        CollectionsKt.throwIndexOverflow();
                        throw null;
                    }
                    PlaylistStore.Entry entry = (PlaylistStore.Entry) object;
                    String string = BaseApplication.instance.getString(2131952230);
                    // Example: an entry named Home gives the base label followed by " (Home)". Its
                    // icon comes from its position via iconForIndex.
                    String formatted = string + " (" + entry.name + ")";
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    int index2 = UiUtils.iconForIndex(index);
                    ActionSheet.addItem(menu, formatted, null, null, false, true, new IconRes(index2), null, null, null,
                            null, false, null, null, null, false, new EntryAction(entry, 2, callback), 65486);
                    index = nextIndex;
                }

            }
        }
        PlaylistStore playlistStore = PlaylistStore.INSTANCE;
        // The next three rows need an enabled entry and the ModuleArchive setting; the first of
        // them also needs Suggest at 0 or above.
        if (PlaylistStore.hasEnabledEntry() && Settings2.ModuleArchive.getBoolean(true)) {
            if ((int) Settings2.Suggest.getLong(true) >= 0) {
                ActionSheet.addItem(menu, BaseApplication.instance.getString(2131951769), null, null, false, true, null,
                        337, null, null, null, false, null, null, null, false,
                        new ActionLauncher(0, activity, callback2, callback), 65454);
            }
            // DeferredAction kind 0 opens the archive page; kind 1, used below, opens the recent
            // page.
            ActionSheet.addItem(menu, BaseApplication.instance.getString(2131951785), null, null, false, true, null,
                    565, null, null, null, false, null, null, null, false,
                    new DeferredAction(0, activity, callback2, callback), 65454);
            ActionSheet.addItem(menu, BaseApplication.instance.getString(2131951788), null, null, false, true, null,
                    565, null, null, null, false, null, null, null, false,
                    new ActionLauncher(1, activity, callback2, callback), 65454);
        }
        // A negative Recent value hides this row. Unlike the archive rows, it does not need an
        // enabled entry.
        if ((int) Settings2.Recent.getLong(true) >= 0) {
            ActionSheet.addItem(menu, BaseApplication.instance.getString(2131951786), null, null, false, true, null,
                    729, null, null, null, false, null, null, null, false,
                    new DeferredAction(1, activity, callback2, callback), 65454);
        }
        // Added on every call, regardless of flags or settings.
        ActionSheet.addItem(menu, BaseApplication.instance.getString(2131952593), null, null, false, true,
                new IconRes(96), null, null, null, null, false, null, null, null, false,
                new ActionLauncher(2, activity, callback2, callback), 65486);
        // Needs the same two conditions as the quick switch rows plus shouldShowAd, but not
        // providerSwitch.
        if (PlaylistStore.hasMultipleEntries() && Settings2.ProviderQuickSwitch.getBoolean(true)) {
            BaseApplication baseApplication = BaseApplication.instance;
            if (baseApplication.shouldShowAd()) {
                ActionSheet.addItem(menu, BaseApplication.instance.getString(2131952232), null, null, false, true,
                        null, 1248, null, null, null, false, null, null, null, false,
                        new DialogLauncher(activity, callback), 65454);
            }
        }
        // A negative Difficulty value hides this last row.
        if ((int) Settings2.Difficulty.getLong(true) >= 0) {
            ActionSheet.addItem(menu, BaseApplication.instance.getString(2131952237), null, null, false, false,
                    new IconRes(72), null, null, null, null, false, null, null, null, false,
                    new DialogLauncher(callback2, activity), 65502);
        }
        menu.show(activity);
    }

    /**
     * Bit 2 of mask drops callback. callback2 is always null and providerSwitch always false here,
     * so the quick switch rows never appear through this path. Example: mask 2 builds the sheet
     * with no follow-up callback, while mask 0 keeps it.
     */
    public static void showOptions$default(int mask, Activity activity, Function0 callback) {
        if ((mask & 2) != 0) {
            callback = null;
        }
        showOptions(activity, callback, null, false);
    }

    /** showOptions$default under the name the player's MoreOptions key calls. */
    public static void showOptions(int mask, Activity activity, Function0 callback) {
        showOptions$default(mask, activity, callback);
    }

    /**
     * The quick switch's first row, named TaskAction where the sheet is built (this nested class is
     * what TaskAction names inside OptionsMenu): app.tasks.CallbackRunnable of the same kind, to
     * which it hands on (kind 7 lifts the limit to single playlist entries, resets the folder and
     * archive caches, then runs the callback).
     */
    static final class TaskAction implements Function0<kotlin.Unit> {
        final app.tasks.CallbackRunnable task;

        TaskAction(Function0 callback, int kind) {
            // Created once per row, so repeated selections reuse the same CallbackRunnable.
            this.task = new app.tasks.CallbackRunnable(callback, kind);
        }

        @Override
        public final kotlin.Unit invoke() {
            // Returns Unit regardless of what the runnable returns.
            this.task.invoke();
            return kotlin.Unit.INSTANCE;
        }
    }
}
