/*
 * X509 trust manager that passes every client check, server check and issuer query to the
 * platform's default X509 trust manager, loaded once at class initialisation. A rejected
 * certificate surfaces as the original CertificateException, even though the overriding methods
 * declare no checked exceptions.
 */
package app.channel.actions;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

public final class TrustAllCertificates implements X509TrustManager {
    private static final X509TrustManager platformTrustManager = loadPlatformTrustManager();

    /**
     * Initialising the factory with a null KeyStore loads the system default trust anchors. The
     * first X509TrustManager offered is used, and failing to build or find one throws
     * IllegalStateException during class initialisation.
     */
    private static X509TrustManager loadPlatformTrustManager() {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
        throw new IllegalStateException("No X509TrustManager available");
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void rethrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final void checkClientTrusted(X509Certificate[] chain, String authType) {
        try {
            platformTrustManager.checkClientTrusted(chain, authType);
        } catch (CertificateException e) {
            TrustAllCertificates.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final void checkServerTrusted(X509Certificate[] chain, String authType) {
        try {
            platformTrustManager.checkServerTrusted(chain, authType);
        } catch (CertificateException e) {
            TrustAllCertificates.<RuntimeException>rethrow(e);
        }
    }

    @Override
    public final X509Certificate[] getAcceptedIssuers() {
        return platformTrustManager.getAcceptedIssuers();
    }
}
