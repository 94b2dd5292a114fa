package app.pip;

import android.app.PictureInPictureParams;
import android.os.Build;

/** Builds the parameters for the system picture-in-picture mode (API 26 and later). */
public class PipParams {

    /** Fails with a message on systems without picture-in-picture parameters (before API 26). */
    public static void prepare() {
        if (Build.VERSION.SDK_INT < 26) {
            throw new UnsupportedOperationException("Picture-in-picture needs Android 8.0");
        }
    }

    public static PictureInPictureParams.Builder builder() {
        return new PictureInPictureParams.Builder();
    }
}
