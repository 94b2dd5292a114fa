/*
 * Compares a checksum of the first package signing certificate with one computed the same way from
 * the bytes returned by nl.instance.e(). Each side is SHA-1 hashed, Base64-encoded, passed to
 * AppUtils.checksum with a fixed string and multiplied by 13, with 0 standing for an absent side.
 * Equal values end the check. A difference with a non-zero external value triggers the follow-up
 * steps and sets ResourceKeys.signatureMismatch.
 */
package app.extras;

import android.annotation.SuppressLint;
import android.content.pm.Signature;
import android.util.Base64;

import app.channel.actions.FeatureFlags;
import app.channel.actions.SignatureCheck;
import app.upnp.AppUtils;

import java.security.MessageDigest;
import java.util.NoSuchElementException;

import app.resources.ResourceKeys;

import studio.daldefen.ottnavigator.BaseApplication;

import unnamed.nl;

public final class SignatureVerifier implements Runnable {
    @Override
    @SuppressLint("PackageManagerGetSignatures")
    public final void run() {
        BaseApplication app;
        int hashInternal;
        int hashExternal;
        try {
            if (SignatureCheck.checkState == -1) {
                return;
            }
            app = BaseApplication.instance;
            // Flag 64 is PackageManager.GET_SIGNATURES; only the first signature is hashed.
            Signature[] sigs = app.getPackageManager()
                    .getPackageInfo(app.getPackageName(), 64).signatures;
            if (sigs.length > 0) {
                hashInternal = 1;
            } else {
                hashInternal = 0;
            }
            if (hashInternal != 0) {
                Signature signature = null;
                try {
                    signature = sigs[0];
                } catch (ArrayIndexOutOfBoundsException ex) {
                    throw new NoSuchElementException(ex.getMessage());
                }

                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                byte[] digest = md.digest();
                // Flag 0 is Base64.DEFAULT, which appends a newline; both sides use the same flag,
                // so their strings stay comparable.
                String b64 = Base64.encodeToString(digest, 0);
                hashInternal = AppUtils.checksum(b64, "sharaclub") * 13;
            } else {
                hashInternal = 0;
            }

            MessageDigest md2 = MessageDigest.getInstance("SHA");
            nl nativeLoader = nl.instance;
            byte[] externalCert = nativeLoader.e();
            if (externalCert != null) {
                md2.update(externalCert);
                byte[] digest2 = md2.digest();
                String b64 = Base64.encodeToString(digest2, 0);
                hashExternal = AppUtils.checksum(b64, "sharaclub") * 13;
            } else {
                hashExternal = 0;
            }

            int hashDiff = hashInternal - hashExternal;
            if (hashDiff == 0) {
                return;
            }

            // When the external bytes are absent, hashExternal is 0 and a difference leads to
            // nothing further.
            if (hashExternal != 0) {
                app = BaseApplication.instance;
                if (app.shouldShowAd()) {
                    FeatureFlags.startBackgroundSleeper();
                }
                nativeLoader.h();
                ResourceKeys.signatureMismatch = true;
            }
        } catch (Throwable ex) {
            // Any failure, such as an unknown package name or digest algorithm, leaves run as
            // thrown, without wrapping.
            throw rethrow(ex);
        }
    }

    // Lets checked exceptions escape run() unchanged.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
