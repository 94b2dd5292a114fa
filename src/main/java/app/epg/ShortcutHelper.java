/*
 * Provides two static helpers: one creates an Android ShortcutInfo.Builder for an id, the other
 * sets the MIME types an editor accepts for committed content.
 */
package app.epg;

import android.content.pm.ShortcutInfo;
import android.view.inputmethod.EditorInfo;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ShortcutHelper {
    public static ShortcutInfo.Builder newBuilder(BaseApplication app, String shortcutId) {
        return new ShortcutInfo.Builder(app, shortcutId);
    }

    public static void setMimeTypes(EditorInfo editorInfo, String[] mimeTypes) {
        editorInfo.contentMimeTypes = mimeTypes;
    }
}
