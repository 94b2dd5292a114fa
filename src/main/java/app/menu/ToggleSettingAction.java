/*
 * Flips a boolean menu setting and then refreshes. Kind 0 inverts the item's Settings2 category
 * value, logs an analytics event, runs onClick, and on MainActivity posts a channel reload. Any
 * other kind inverts the item's own source flag, runs onClick, and posts an EPG reload instead,
 * with no analytics event. Both reload tasks are queued on the main handler rather than run
 * inline.
 */
package app.menu;

import android.os.Handler;

import app.cast.Analytics;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.MainActivity;

public final class ToggleSettingAction implements Function0 {
    public final int kind;
    public final ActionSheet item;
    public final MenuContext state;
    public ToggleSettingAction(ActionSheet item, MenuContext menuContext, int i) {
        this.kind = i;
        this.item = item;
        this.state = menuContext;
    }

    @Override // app.function.Callback
    public final Object invoke() {
        ActionSheet item = this.item;
        MenuContext state = this.state;
        switch (this.kind) {
            case 0:
                // The new value is the negation of the current one read with getBoolean(true), so
                // a stored false becomes true.
                Settings2.PrefsWriter.set(Settings2.prefsWriter, item.category, !item.category.getBoolean(true));
                Analytics.track("settings_change", "key", item.category.key);
                Function1<MenuContext, Unit> onClick = item.onClick;
                if (onClick != null) {
                    onClick.invoke(state);
                }
                // Only MainActivity triggers a reload; other activities get just the stored change
                // and onClick.
                if (state.activity instanceof MainActivity) {
                    Lazy lazy = AppGlobals.mainHandler;
                    // j is fixed at 0, so the task is queued with post and no delay.
                    long j = 0;
                    if (j <= 0) {
                        ReloadChannelsTask task = new ReloadChannelsTask(state);
                        AppGlobals.mainHandler.getValue().post(task);
                    } else {
                        ReloadChannelsTask task2 = new ReloadChannelsTask(state);
                        AppGlobals.mainHandler.getValue().postDelayed(task2, j);
                    }
                }
                return Unit.INSTANCE;
            default:
                // Reads isEnabled from the item's source and writes its negation back to the same
                // source.
                item.source.set(!item.source.isEnabled());
                Function1<MenuContext, Unit> onClick2 = item.onClick;
                if (onClick2 != null) {
                    onClick2.invoke(state);
                }
                // Same rule as kind 0: the reload is queued only for MainActivity, here as an EPG
                // reload instead of a channel reload.
                if (state.activity instanceof MainActivity) {
                    Lazy lazy2 = AppGlobals.mainHandler;
                    long j2 = 0;
                    if (j2 <= 0) {
                        ReloadEpgTask task3 = new ReloadEpgTask(state);
                        AppGlobals.mainHandler.getValue().post(task3);
                    } else {
                        ReloadEpgTask task4 = new ReloadEpgTask(state);
                        AppGlobals.mainHandler.getValue().postDelayed(task4, j2);
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
