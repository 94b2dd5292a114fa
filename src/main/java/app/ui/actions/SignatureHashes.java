package app.ui.actions;

/**
 * The values the launch checks compare against: values[0] the signing certificate's hash
 * (SignatureCheck.verifySignature), values[1] the application label's checksum (InitTask).
 * The first commit does not hold the expected values and none is made here, so both checks
 * keep failing on this build. The array is not empty, since an empty one would count as
 * verified.
 */
public final class SignatureHashes {
    public static final int[] values = new int[2];

    private SignatureHashes() {
    }
}
