/*
 * Builds a concrete socket adapter only when the first matching SSL socket is seen, then keeps
 * using it. matchesSocket asks the factory directly. getSelectedProtocol and
 * configureTlsExtensions go through findDelegate, which creates and caches the delegate under this
 * object's lock. While no delegate exists and the socket does not match, they return null or do
 * nothing. isSupported always reports true.
 */
package app.tls;

import okhttp3.Protocol;

import java.io.IOException;
import java.util.List;

import javax.net.ssl.SSLSocket;

public final class LazySocketAdapter implements SocketAdapter {
    public SocketAdapter delegate;
    public final SocketAdapterFactory factory;

    public LazySocketAdapter(SocketAdapterFactory factory) {
        this.factory = factory;
    }

    @Override // app.tls.SocketAdapter
    public final boolean matchesSocket(SSLSocket sSLSocket) {
        return this.factory.matches(sSLSocket);
    }

    @Override // app.tls.SocketAdapter
    public final String getSelectedProtocol(SSLSocket sSLSocket) throws NoSuchMethodException {
        SocketAdapter findDelegate = findDelegate(sSLSocket);
        if (findDelegate != null) {
            return findDelegate.getSelectedProtocol(sSLSocket);
        }
        return null;
    }

    @Override // app.tls.SocketAdapter
    public final boolean isSupported() {
        return true;
    }

    @Override // app.tls.SocketAdapter
    public final void configureTlsExtensions(SSLSocket sSLSocket, String str, List<? extends Protocol> list) throws IOException, NoSuchMethodException {
        SocketAdapter findDelegate = findDelegate(sSLSocket);
        if (findDelegate != null) {
            findDelegate.configureTlsExtensions(sSLSocket, str, list);
        }
    }

    public final synchronized SocketAdapter findDelegate(SSLSocket sSLSocket) throws NoSuchMethodException {
        // findDelegate never replaces a delegate once it is set, so later sockets reuse the first
        // one. If createDelegate throws, the field stays null and the next matching call tries
        // again.
        if (this.delegate == null && this.factory.matches(sSLSocket)) {
            this.delegate = this.factory.createDelegate(sSLSocket);
        }
        return this.delegate;
    }

    public interface SocketAdapterFactory {
        SocketAdapter createDelegate(SSLSocket sSLSocket) throws NoSuchMethodException;

        boolean matches(SSLSocket sSLSocket);
    }
}
