package app.media;

import app.util.ObjectPool;

import java.nio.ByteBuffer;

// Hands out one 16 KiB buffer per thread; releasing a buffer is a no-op.
public final class ByteBufferPool implements ObjectPool {
    public static final ThreadLocal<ByteBuffer> threadBuffer = new ThreadLocal<ByteBuffer>() {
        @Override // java.lang.ThreadLocal
        public final ByteBuffer initialValue() {
            ThreadLocal<ByteBuffer> threadLocal = ByteBufferPool.threadBuffer;
            return ByteBuffer.allocate(16384);
        }
    };

    @Override
    public final boolean release(Object obj) {
        // Nothing is stored, so every release reports success.
        return true;
    }

    @Override
    public final Object acquire() {
        // Each call on the same thread returns the same buffer, so a holder must finish with it
        // before acquiring again.
        return threadBuffer.get();
    }
}
