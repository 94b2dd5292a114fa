package app.core;

import android.content.Context;
import android.content.Intent;
import android.os.storage.StorageManager;

/**
 * Opens the system screen that lets the user free storage (API 30 and above; InitTask posts it
 * when less than 100 MB can be allocated).
 */
public final class StorageCheck implements Runnable {
    public final Context context;

    public StorageCheck(Context context) {
        this.context = context;
    }

    @Override
    public final void run() {
        try {
            Intent intent = new Intent(StorageManager.ACTION_MANAGE_STORAGE);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            this.context.startActivity(intent);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
