/*
 * Runs one maintenance step chosen by mode. Mode 1 starts a new thread running mode 0, mode 2
 * cleans up Db, sleeps a random time and then throws ExitRequest, and any other mode empties
 * DbCache's record cache and key index. Every throwable, checked ones included, leaves run
 * unwrapped through sneakyThrow.
 */
package app.epg;

import app.storage.DbCache;
import app.upnp.StringUtils;

public final class MaintenanceTask implements Runnable {
    public final int mode;

    public MaintenanceTask(int type) {
        this.mode = type;
    }

    @Override
    public final void run() {
        try {
            switch (this.mode) {
                case 0:
                    throw null;
                case 1:
                    {
                        Thread task = new Thread(new MaintenanceTask(0));
                        task.start();
                        return;
                    }
                case 2:
                    {
                        Db.cleanUp();
                        long range = StringUtils.combine(StringUtils.wrap(1), StringUtils.wrap(10));
                        Thread.sleep(kotlin.random.Random.Default.nextLong(range));
                        // ExitRequest is thrown on each pass through mode 2, after the sleep, and
                        // reaches the caller unchanged.
                        throw new ExitRequest();
                    }
                default:
                    DbCache.recordCache.evictAll();
                    DbCache.keyIndex.clear();
                    return;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
