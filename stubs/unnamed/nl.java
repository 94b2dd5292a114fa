/*
 * Stand-in for the app's native loader (a JNI library that cannot load under Robolectric). The native
 * side holds the certificate the published build was signed with; this stand-in has none of it, so it
 * hands on an empty certificate, which matches no signer: SignatureVerifier then flags a mismatch, as it
 * does for any build that is not the published one.
 */
package unnamed;

public final class nl {
    public static final nl instance = new nl();

    private nl() {
    }

    /** The signing certificate known to the native library: an empty one here, which matches no signer. */
    public byte[] e() {
        return new byte[0];
    }

    /** The native library's reaction to a certificate mismatch; a device-side step, nothing runs here. */
    public void h() {
    }
}
