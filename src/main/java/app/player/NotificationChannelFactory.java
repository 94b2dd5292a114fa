package app.player;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** Builds the media session's notification channel (API 26 and later only). */
public final class NotificationChannelFactory {

    private NotificationChannelFactory() {
    }

    /** A low-importance channel, so the media notification makes no sound; name is the shown description. */
    public static NotificationChannel create(String id, CharSequence name) {
        return new NotificationChannel(id, name, NotificationManager.IMPORTANCE_LOW);
    }
}
