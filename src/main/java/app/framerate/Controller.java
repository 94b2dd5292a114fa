package app.framerate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An item of the resume offer before live playback: kind 0 plays the archive entry from where it
 * was left (the task is the archive start), kind 1 declines it and starts normally.
 */
public final class Controller implements Function0 {
    public final ArchiveCache.ArchiveEntry entry;
    public final Function0 task;
    public final int kind;

    public Controller(ArchiveCache.ArchiveEntry entry, Function0 task, int kind) {
        this.entry = entry;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        if (kind == 0) {
            task.invoke();
        } else {
            ArchiveCache.openEntry(entry, task);
        }
        return Unit.INSTANCE;
    }
}
