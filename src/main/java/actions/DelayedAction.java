package actions;

import java.util.LinkedHashMap;
import java.util.Map;

import app.menu.Settings2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Work a playlist source hands on for later, chosen by kind. Kind 3: a settings file read as a
 * playlist; each key naming one of the app's settings is stored, other keys are ignored.
 */
public final class DelayedAction implements Function0<Unit> {
    public final Object owner;
    public final int kind;
    public final Map<String, String> values;

    public DelayedAction(Object owner, int kind, Map<String, String> values) {
        this.owner = owner;
        this.kind = kind;
        this.values = values;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 3: {
                LinkedHashMap<Settings2, Object> settings = new LinkedHashMap<>();
                for (Settings2 setting : Settings2.values()) {
                    if (values.containsKey(setting.key)) {
                        settings.put(setting, values.get(setting.key));
                    }
                }
                if (!settings.isEmpty()) {
                    Settings2.PrefsWriter.putAll(settings, true);
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("DelayedAction kind " + kind);
        }
    }
}
