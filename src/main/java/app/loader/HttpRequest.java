package app.loader;

/** app.net.HttpRequest under the name the guide peek imports. */
public final class HttpRequest extends app.net.HttpRequest {
    public HttpRequest(String url, boolean flag) {
        super(url, flag);
    }
}
