/*
 * Hostname verifier that hands every check to the platform default verifier, which is captured
 * once when the class loads, and returns whatever that verifier decides.
 */
package app.channel.actions;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class AcceptAllHostnameVerifier implements HostnameVerifier {
    private static final HostnameVerifier platformVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        return platformVerifier.verify(hostname, session);
    }
}
