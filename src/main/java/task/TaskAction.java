package task;

import app.epg.ReminderQueue;

/**
 * A runner's scheduled step picked by kind. Kind 4: ReminderQueue's first run after start, which
 * reloads the stored reminders.
 */
public final class TaskAction implements Runnable {
    public final int kind;
    public final Object target;

    public TaskAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                ((ReminderQueue) this.target).restore();
                return;
            default:
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
