package app.player;

import android.os.Build;

/** Guards the notification channel calls: they exist only from API 26 on. */
public final class NotificationSupport {

    private NotificationSupport() {
    }

    public static void ensureInit() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new IllegalStateException("notification channels need API 26");
        }
    }
}
