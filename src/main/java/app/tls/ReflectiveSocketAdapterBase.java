package app.tls;

import javax.net.ssl.SSLSocket;

import okhttp3.internal.platform.android.AndroidSocketAdapter;

/**
 * The TLS extension hooks of an SSLSocket class reached by reflection (session tickets, host name,
 * ALPN), as OkHttp's AndroidSocketAdapter does them for that class.
 */
public class ReflectiveSocketAdapterBase extends AndroidSocketAdapter implements SocketAdapter {
    @SuppressWarnings("unchecked")
    public ReflectiveSocketAdapterBase(Class<?> cls) throws NoSuchMethodException {
        super((Class<? super SSLSocket>) cls);
    }
}
