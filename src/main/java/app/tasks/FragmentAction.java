package app.tasks;

import app.epg.Actions;

import kotlin.jvm.functions.Function2;

/**
 * A main-screen job (host activity, main fragment) parked by the player until the main screen
 * resumes; the jobs are those of {@link Actions} of the same kind (kind 4: the Timetable key).
 */
public final class FragmentAction implements Function2 {
    public final int kind;
    private final Actions actions;

    public FragmentAction(int kind) {
        this.kind = kind;
        this.actions = new Actions(kind);
    }

    @Override
    public final Object invoke(Object host, Object fragment) {
        return actions.invoke(host, fragment);
    }
}
