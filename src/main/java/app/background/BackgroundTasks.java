package app.background;

import android.app.Activity;

import java.util.List;

import app.core.AppGlobals;
import app.dialog.MessageDialogAction;
import app.menu.PrefKeys;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

/**
 * A screen's one-time hint: shown in a message dialog a moment after the screen opens, unless
 * hints are turned off (uiNoHint) or this hint's code was already confirmed (uiTutorial lists the
 * codes; the dialog's buttons add to them).
 */
public final class BackgroundTasks {
    /** How long after the screen opened the hint appears. */
    public static final long HINT_DELAY_MS = 1000L;

    private BackgroundTasks() {
    }

    public static void doBackgroundDelayed(int code, Activity activity, Object tag, Function0 text) {
        if (PrefKeys.uiNoHint.isEnabled()) {
            return;
        }
        String stored = PrefKeys.uiTutorial.getValue();
        List seen = stored != null ? StringsKt.split(stored, new String[]{","}, false, 0) : EmptyList.INSTANCE;
        if (seen.contains(String.valueOf(code))) {
            return;
        }
        AppGlobals.postDelayed(HINT_DELAY_MS, () -> {
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                new MessageDialogAction(code, String.valueOf(text.invoke())).show2(activity);
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
