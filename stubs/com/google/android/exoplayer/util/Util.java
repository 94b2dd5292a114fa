// Stand-in for ExoPlayer r1 (com.google.android.exoplayer, not served by any registry): platform helpers.
package com.google.android.exoplayer.util;

import android.os.Build;

public final class Util {

    public static final int SDK_INT = Build.VERSION.SDK_INT;

    private Util() {
    }
}
