/*
 * Builds PrecomputedText parameter builders and MediaSessionManager remote-user records from plain
 * values.
 */
package app.cast;

import android.media.session.MediaSessionManager;
import android.text.PrecomputedText;
import android.text.TextPaint;

public final class MediaTextFactory {
    public static PrecomputedText.Params.Builder createParamsBuilder(TextPaint paint) {
        return new PrecomputedText.Params.Builder(paint);
    }
    public static void newRemoteUserInfo(int pid, int uid, String packageName) {
        // The record is discarded, and the arguments are passed as package name, pid, uid.
        new MediaSessionManager.RemoteUserInfo(packageName, pid, uid);
    }
}
