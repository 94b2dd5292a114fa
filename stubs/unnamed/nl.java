/*
 * Stand-in for the app's native loader (a JNI library that cannot load under Robolectric). It
 * holds the certificate the native side was built with; with no native library there is none, so
 * e() gives null and SignatureVerifier has nothing to compare against (it takes no action then).
 */
package unnamed;

public final class nl {
    public static final nl instance = new nl();

    private nl() {
    }

    /** The signing certificate known to the native library; null without it. */
    public byte[] e() {
        return null;
    }

    /** The native library's reaction to a certificate mismatch; nothing runs without it. */
    public void h() {
    }
}
