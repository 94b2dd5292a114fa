/*
 * Replaces the dynamic launcher shortcuts with a given list; prepare does nothing.
 */
package app.epg;

import android.content.pm.ShortcutManager;

import java.util.ArrayList;

public final class ShortcutPublisher {
    /**
     * setDynamicShortcuts replaces every existing dynamic shortcut, so an empty list removes them
     * all.
     */
    public static void publish(ShortcutManager manager, ArrayList shortcutInfo) {
        manager.setDynamicShortcuts(shortcutInfo);
    }

    public static void prepare() {
    }
}
