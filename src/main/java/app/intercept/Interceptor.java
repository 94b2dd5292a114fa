package app.intercept;

import java.util.List;

import interceptor.RequestInterceptor;
import kotlin.jvm.functions.Function2;

/**
 * A playlist source's interceptor of header attributes: the attribute names it watches (for
 * example "url-bill" and "url-pay"), its kind, and the job that gets each (name, value) pair.
 * The readers carry it with their callbacks.
 */
public final class Interceptor implements RequestInterceptor {
    public final List<String> names;
    public final int kind;
    public final Function2 callback;

    public Interceptor(List<String> names, int kind, Function2 callback) {
        this.names = names;
        this.kind = kind;
        this.callback = callback;
    }
}
