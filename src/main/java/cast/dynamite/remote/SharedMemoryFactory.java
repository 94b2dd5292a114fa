/*
 * Static helpers. One allocates an ashmem SharedMemory region of width bytes under a fixed name
 * and throws ErrnoException on failure. The other builds a DelegateLastClassLoader for a dex path,
 * which searches that path before its parent.
 */
package cast.dynamite.remote;

import android.os.SharedMemory;
import android.system.ErrnoException;

import dalvik.system.DelegateLastClassLoader;

public final class SharedMemoryFactory {
    public static final SharedMemory createSharedMemory(int width) throws ErrnoException {
        return SharedMemory.create("AshmemMemoryChunk", width);
    }

    public static final DelegateLastClassLoader createClassLoader(ClassLoader parent, String dex) {
        return new DelegateLastClassLoader(dex, parent);
    }
}
