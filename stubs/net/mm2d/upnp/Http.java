/*
 * Stand-in for mmupnp's Http helpers (net.mm2d.upnp, not served): URL resolution and the small
 * HTTP exchanges the stand-in control point needs.
 */
package net.mm2d.upnp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public final class Http {
    private Http() {
    }

    /** Resolves url against baseUrl, or against locationUrl when there is no base. */
    public static URL makeAbsoluteUrl(String baseUrl, String locationUrl, String url) throws MalformedURLException {
        String base = baseUrl != null && !baseUrl.isEmpty() ? baseUrl : locationUrl;
        return base == null ? new URL(url) : new URL(new URL(base), url);
    }

    /** Returns the status code and the body; the body of an error answer is kept too. */
    static Object[] request(String method, URL url, Map<String, String> headers, byte[] body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        connection.setRequestMethod(method);
        for (Map.Entry<String, String> header : headers.entrySet()) {
            connection.setRequestProperty(header.getKey(), header.getValue());
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
        }
        int code = connection.getResponseCode();
        InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buf = new byte[8192];
                for (int n; (n = stream.read(buf)) != -1; ) {
                    bytes.write(buf, 0, n);
                }
            }
        }
        connection.disconnect();
        return new Object[]{code, new String(bytes.toByteArray(), StandardCharsets.UTF_8)};
    }
}
