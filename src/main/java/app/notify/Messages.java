package app.notify;

import android.app.Activity;

import app.channel.actions.UiUtils;

/** Short on-screen messages from the player engines; shown as UiUtils does. */
public final class Messages {
    private Messages() {
    }

    public static void show(Activity activity, String message, Number duration) {
        UiUtils.showMessage(activity, message, duration);
    }
}
