/*
 * Runs when one option of a choice list is picked. It stores the entry's key in a Settings2
 * setting (with an analytics event), or in a Flag when no setting was given. It then runs the
 * item's onClick, rebuilds the menu, and on MainActivity posts a playlist reload to the main
 * thread. The setting wins over the flag; if both are null, nothing is stored but the remaining
 * steps still run.
 */
package app.menu;

import java.util.Map;

import android.os.Handler;
import app.cast.Analytics;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.storage.Flag;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.MainActivity;

public final class SettingEntryAction implements Function0 {
    public final Settings2 setting;
    /**
     * The picked option. Only its key is written; its value is not read here.
     */
    public final Map.Entry entry;
    public final Flag preference;
    public final ActionSheet item;
    public final MenuContext state;
    public final ActionSheet parent;
    public final app.dialog.ActionSheet scope;

    public SettingEntryAction(Settings2 setting, Map.Entry entry, Flag preference, ActionSheet item, MenuContext menuContext, ActionSheet actionSheet, app.dialog.ActionSheet scope) {
        this.setting = setting;
        this.entry = entry;
        this.preference = preference;
        this.item = item;
        this.state = menuContext;
        this.parent = actionSheet;
        this.scope = scope;
    }

    @Override // app.function.Callback
    public final Object invoke() {
        Settings2 setting = this.setting;
        Map.Entry entry = this.entry;
        if (setting != null) {
            Settings2.PrefsWriter.set(Settings2.prefsWriter, setting, entry.getKey());
            Analytics.track("settings_change", "key", setting.key);
        } else {
            Flag flag = this.preference;
            if (flag != null) {
                flag.set(entry.getKey());
            }
        }
        ActionSheet item = this.item;
        // onClick runs after the value is stored and before the menu is rebuilt.
        Function1<MenuContext, Unit> onClick = item.onClick;
        MenuContext state = this.state;
        if (onClick != null) {
            onClick.invoke(state);
        }
        ActionSheet itemInternal = this.parent;
        // The parent sheet and the picked item go to buildMenu in that order, with the dialog
        // scope first.
        MenuBuilder.buildMenu(this.scope, state, itemInternal, item);
        if (state.activity instanceof MainActivity) {
            Lazy lazy = AppGlobals.mainHandler;
            long j = 0;
            // j is fixed at 0, so the task is queued with post and no delay.
            if (j <= 0) {
                // The reload is queued on the main handler rather than run inline in this
                // callback.
                ReloadPlaylistTask reloadPlaylistTaskInternal = new ReloadPlaylistTask(state);
                AppGlobals.mainHandler.getValue().post(reloadPlaylistTaskInternal);
            } else {
                ReloadPlaylistTask reloadPlaylistTaskInternal2 = new ReloadPlaylistTask(state);
                AppGlobals.mainHandler.getValue().postDelayed(reloadPlaylistTaskInternal2, j);
            }
        }
        return Unit.INSTANCE;
    }
}
