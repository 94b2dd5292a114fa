package app.settings;

import android.app.Activity;

import app.actions.SettingsMenuTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.MainActivity;

/**
 * A settings row of a menu sheet that carries no activity of its own (kind 27: the groups and
 * folders sheet): opens the main settings screen (SettingsMenuTask kind 0) on the main activity
 * that is showing. A guess from the row's settings icon.
 */
public final class SettingsAction implements Function0<Unit> {
    public final int kind;

    public SettingsAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        Activity activity = MainActivity.instance != null ? MainActivity.instance.get() : null;
        if (activity != null && !activity.isFinishing()) {
            new SettingsMenuTask(activity, 0).invoke();
        }
        return Unit.INSTANCE;
    }
}
