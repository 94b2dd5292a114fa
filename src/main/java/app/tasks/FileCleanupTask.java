/*
 * Mode 0 deletes the per-channel data file that BackgroundAction mode 0 saves. Any other mode
 * returns 15 percent of the value as a Double.
 */
package app.tasks;


import java.io.File;

import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

final public class FileCleanupTask implements Function0 {
    public FileCleanupTask(int value, int mode) {
        this.mode = mode;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                String name = "f_knch_p" + value;
                File file = new File(BaseApplication.instance.getFilesDir(), name + ".data");
                file.delete();
                return Unit.INSTANCE;
            }
            default: {
                // The division is done in double, so 200 gives 30.0 and 7 gives 1.05.
                return (((double) value) * 15.0 / 100);
            }
        }
    }

    public final int mode;
    public final int value;
}
