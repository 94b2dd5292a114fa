/*
 * Adapts one delegate function to several callback shapes, picking the behaviour by mode. Modes 0
 * and 1 wrap the given OutputStream in a MessagePack packer with the default buffer size and hand
 * the delegate a FieldWriter over it. DiskCache.write uses mode 0, so CodecUtil.writeCompressed
 * can supply the stream. The other modes pass the delegate an IOException, a Reader or a
 * MenuContext's activity, and every mode returns Unit.
 */
package app.tasks;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;

import org.msgpack.core.MessagePack;
import org.msgpack.core.MessagePacker;
import org.msgpack.core.buffer.OutputStreamBufferOutput;

import app.util.FieldWriter;
import app.menu.MenuContext;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class CachePackWriter implements Function1 {
    public final int mode;
    public final Function1 delegate;

    public CachePackWriter(Function1 delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                OutputStream outputStream = (OutputStream) obj;
                MessagePack.PackerConfig config = MessagePack.DEFAULT_PACKER_CONFIG;
                MessagePacker packer = config.newPacker(new OutputStreamBufferOutput(outputStream, config.getBufferSize()));
                // The packer is closed after the delegate returns or throws, as with Kotlin's use,
                // which flushes its buffered bytes into the stream.
                try {
                    this.delegate.invoke(new FieldWriter(packer));
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(packer, e);
                    }
                }
                CloseableKt.closeFinally(packer, null);
                return Unit.INSTANCE;
            case 1:
                OutputStream outputStream2 = (OutputStream) obj;
                MessagePack.PackerConfig config2 = MessagePack.DEFAULT_PACKER_CONFIG;
                MessagePacker packer2 = config2.newPacker(new OutputStreamBufferOutput(outputStream2, config2.getBufferSize()));
                try {
                    this.delegate.invoke(new FieldWriter(packer2));
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(packer2, e);
                    }
                }
                CloseableKt.closeFinally(packer2, null);
                return Unit.INSTANCE;
            case 2:
                IOException exception = (IOException) obj;
                Function1 callback = this.delegate;
                // Mode 2 is the only mode that accepts a null delegate; the exception is then
                // dropped.
                if (callback != null) {
                    callback.invoke(exception);
                }
                return Unit.INSTANCE;
            case 3:
                this.delegate.invoke((Reader) obj);
                return Unit.INSTANCE;
            // Any mode above 3 takes a MenuContext and passes on only its activity.
            default:
                this.delegate.invoke(((MenuContext) obj).activity);
                return Unit.INSTANCE;
        }
    }
}
