package app.api;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.core.AppGlobals;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The app's own API. Each method is a path under the base address, its parameters go as a form
 * and the reply is a JSON object {"status": bool, "code": string}. The base address is read at
 * call time from the system property {@value #BASE_PROPERTY}; without it no request is sent and
 * every call answers a failed Result.
 */
public final class ApiClient {
    public static final String BASE_PROPERTY = "app.api.base";

    /** The reply of one call: status tells success, code carries the payload. */
    public static final class Result {
        public final String code;
        public final boolean status;

        public Result(String code, boolean status) {
            this.code = code;
            this.status = status;
        }
    }

    /** Calls method and waits for the reply; post sends the parameters as a POST form. */
    public Result fetchStatus(String method, Map<String, String> params, boolean post) {
        try {
            return parse(request(method, params, post));
        } catch (IOException | JSONException e) {
            AppGlobals.logError(e, method);
            return new Result("", false);
        }
    }

    /** Calls method in the background and hands the Result to onResult on the main thread. */
    public void getAsync(String method, Map<String, String> params, Function1 onResult, Function1 onError) {
        AppGlobals.runAsync(() -> {
            Result result;
            try {
                result = parse(request(method, params, false));
            } catch (IOException | JSONException e) {
                if (onError != null) {
                    AppGlobals.post(() -> onError.invoke(e));
                    return null;
                }
                result = new Result("", false);
            }
            Result reply = result;
            AppGlobals.post(() -> onResult.invoke(reply));
            return null;
        });
    }

    /** Posts to method, waits, and hands the Result to callback. */
    public void postSync(String method, Map<String, String> params, Function1 callback) {
        callback.invoke(fetchStatus(method, params, true));
    }

    /** Asks the API for the realm in the background, then runs onDone on the main thread. */
    public void sendRealmRequest(Function0 onDone) {
        AppGlobals.runAsync(() -> {
            fetchStatus("realm", Collections.emptyMap(), false);
            AppGlobals.post(onDone);
            return null;
        });
    }

    private static Result parse(String body) throws JSONException {
        JSONObject json = new JSONObject(body == null || body.isEmpty() ? "{}" : body);
        return new Result(json.optString("code"), json.optBoolean("status"));
    }

    private static String request(String method, Map<String, String> params, boolean post) throws IOException {
        String base = System.getProperty(BASE_PROPERTY);
        if (base == null || base.isEmpty()) {
            throw new IOException("no API base address");
        }
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        String url = base.endsWith("/") ? base + method : base + "/" + method;
        if (!post && form.length() > 0) {
            url = url + "?" + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            if (post) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            if (connection.getResponseCode() / 100 != 2) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
