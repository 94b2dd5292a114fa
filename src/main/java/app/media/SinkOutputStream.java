/*
 * Base output stream that subclasses extend with a sink factory, a size and an optional finish
 * step. Close calls OutputStream.close and rethrows any failure without declaring a checked
 * exception.
 */
package app.media;

import app.stream.StreamInfo;
import app.upnp.AppUtils;

import java.io.IOException;
import java.io.OutputStream;

public abstract class SinkOutputStream extends OutputStream {
    public final int mode;

    public SinkOutputStream(int mode) {
        super();
        this.mode = mode;
    }

    @Override // java.io.OutputStream
    public void close() {
        try {
            // Mode 0 passes an IOException to AppUtils.rethrowUnchecked. The throw null after it
            // runs only if that call returns.
            switch (this.mode) {
                case 0:
                    try {
                        super.close();
                        return;
                    } catch (IOException e) {
                        AppUtils.rethrowUnchecked(e);
                        throw null;
                    }
                default:
                    super.close();
                    return;
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    public abstract StreamInfo createSink();

    /**
     * Does nothing unless a subclass overrides it.
     */
    public void finish() throws IOException {
    }

    public abstract int size();

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
