package app.tasks;

import app.menu.Settings2;
import kotlin.jvm.functions.Function0;

/** Kind 0: an editor of the app's preferences (a restore writes the settings through one). */
public final class EditorFactory implements Function0 {
    public final int kind;

    public EditorFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return Settings2.PrefsWriter.getPreferences().edit();
    }
}
