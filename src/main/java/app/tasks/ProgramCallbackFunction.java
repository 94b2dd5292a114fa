package app.tasks;

import app.epg.Actions;

import kotlin.jvm.functions.Function2;

/**
 * The two-argument jobs of {@link Actions} under the name their callers use: kind 9 shows the
 * channels from a parked main-screen result, 11 to 13 read the None, Watched and Bytes payloads,
 * and any other kind (14) stores the billing and payment addresses a playlist answer names.
 */
public final class ProgramCallbackFunction implements Function2 {
    public final int kind;
    public final Actions actions;

    public ProgramCallbackFunction(int kind) {
        this.kind = kind;
        this.actions = new Actions(kind);
    }

    @Override
    public final Object invoke(Object obj1, Object obj2) {
        return actions.invoke(obj1, obj2);
    }
}
