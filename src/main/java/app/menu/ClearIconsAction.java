/*
 * Saves the given folder's path as the IconsDir setting, then schedules ScheduledAction(21)
 * through the dispatcher after a delay of 500, returning Unit.
 */
package app.menu;

import kotlin.Unit;
import app.epg.Dispatcher;
import kotlin.jvm.functions.Function0;
import app.tasks.ScheduledAction;

import java.io.File;

public final class ClearIconsAction implements Function0 {
    public final File iconsDir;

    public ClearIconsAction(File iconsDir) {
        this.iconsDir = iconsDir;
    }

    @Override
    public final Object invoke() {
        Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.IconsDir, this.iconsDir.getPath());
        Dispatcher.scheduleDelayed(500, new ScheduledAction(21));
        return Unit.INSTANCE;
    }
}
