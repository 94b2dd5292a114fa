/*
 * Persists byte arrays under string keys in gzip files at
 * directory/hashDir(key)/checksumName(key). Several keys can land on one path, so each file holds
 * a MessagePack map from full key to bytes. store takes the per-path semaphore, then reads,
 * unscrambles and decodes that map, changes one entry, and encodes, scrambles and writes it back
 * before releasing. The file helpers swallow exceptions and return null or empty values, so a
 * missing or unreadable file behaves like an empty map.
 */
package app.storage;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import app.media.MiscUtils;
import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import app.upnp.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Semaphore;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public final class DiskCache {

    /**
     * Root under which store creates the bucket directories.
     */
    public final File directory;

    /**
     * One pair per distinct bucket/file path ever locked, holding a single-permit semaphore;
     * acquireLock and releaseLock search it linearly while synchronized on the list, and the code
     * here only adds entries.
     */
    public final ArrayList<Pair<String, Semaphore>> locks;

    public DiskCache(File directory) {
        this.directory = directory;
        this.locks = new ArrayList<Pair<String, Semaphore>>();
    }

    // Bucket directory name derived from the key's hash code.
    public static final String hashDir(String key) {
        // The remainder lies in -1295..1295, so Math.abs cannot overflow and the result is
        // 0..1295, one or two base-36 characters; key "a" has hash code 97, giving "2p" (2*36 +
        // 25).
        return Integer.toString(Math.abs(key.hashCode() % 1296), 36);
    }

    // File name built from the key length and a length-dependent polynomial hash.
    public static final String checksumName(String key) {
        int l = key.length();
        // The multiplier is 257 up to length 3, 151 up to 6, 61 up to 9 and 31 beyond; the int
        // product wraps on overflow.
        int mul = (l <= 3)
                ? 257
                : (l <= 6)
                    ? 151
                    : (l <= 9)
                            ? 61
                            : 31;
        int ct = 0;
        // Characters are folded from last to first; for key "a" the loop runs once and ct = 0*257
        // + 97 = 97.
        for (int i = key.length() - 1; -1 < i; i--) {
            ct = ct * mul + key.charAt(i);
        }
        // The length mod 36 becomes one base-36 digit, so "a" yields "1" + "2p" = "12p" and the
        // path 2p/12p. Distinct keys can share a path, which is why the file stores a map.
        l = Math.abs(key.length() % 36);
        int s = Math.abs(ct);
        return Integer.toString(l, 36) + Integer.toString(s, 36);
    }

    /**
     * Writes a MessagePack map of string keys to binary payloads, the layout decodeMap reads. A
     * non-String key, a non-byte[] value or a null value fails inside the try, and the method then
     * returns an empty array instead of throwing.
     */
    public static final byte[] encodeMap(LinkedHashMap map) {
        try {
            MessageBufferPacker mp = MessagePack.newDefaultBufferPacker();
            byte[] result;
            try {
                // decodeMap uses this count as its loop bound, so it must equal the number of
                // entries written.
                mp.packMapHeader(map.size());
                for (Object entry : map.entrySet()) {
                    Map.Entry<String, byte[]> o = (Map.Entry<String, byte[]>)entry;
                    String k = o.getKey();
                    byte[] v = o.getValue();
                    mp.packString(k);
                    mp.packBinaryHeader(v.length);
                    mp.writePayload(v);
                }
                result = mp.toByteArray();
            } catch (Throwable t) {
                MiscUtils.closeSafely(mp, t);
                throw t;
            }
            MiscUtils.closeSafely(mp, null);
            return result;
        } catch (Exception ignored) {}
        return new byte[] {};
    }

    /**
     * Returns the decompressed, unscrambled contents, or null when the file is absent or any read
     * or close fails; decodeMap turns null into an empty map.
     */
    public static final byte[] readGzipFile(File file) {
        if (!file.exists()) {
            return null;
        }
        try {
            FileInputStream fis = new FileInputStream(file);
            byte[] data;
            try {
                GZIPInputStream src = new GZIPInputStream(fis, 2048);
                try {
                    data = StringUtils.readBytes(src);
                    // Undo the XOR scrambling applied on write.
                    for (int i = 0; i < data.length; i++) {
                        // Each byte is XORed with one of eight fixed bytes picked by index mod 8,
                        // the sequence writeGzipFile uses, so applying it twice restores the
                        // input.
                        int ord = i % 8;
                        byte o = (ord == 0)
                                ? (byte) 0xDE
                                : (ord == 1)
                                        ? (byte) 0xAD
                                        : (ord == 2)
                                                ? (byte) 0xCA
                                                : (ord == 3)
                                                        ? (byte) 0xFE
                                                        : (ord == 4)
                                                                ? (byte) 0xBE
                                                                : (ord == 5)
                                                                        ? (byte) 0xEF
                                                                        : (ord == 6)
                                                                                ? (byte) 0xBA
                                                                                : (byte) 0xBE;
                        data[i] ^= o;
                    }
                } catch (Throwable t) {
                    MiscUtils.closeSafely(src, t);
                    throw t;
                }
                MiscUtils.closeSafely(src, null);
            } catch (Throwable t) {
                MiscUtils.closeSafely(fis, t);
                throw t;
            }
            MiscUtils.closeSafely(fis, null);
            return data;
        } catch (Exception ignored) {}
        return null;
    }

    /**
     * Keys keep their file order. Null input gives an empty map. If decoding fails partway, the
     * entries already read are still returned, because the map is created outside the try.
     */
    public static final LinkedHashMap decodeMap(byte[] data) {
        LinkedHashMap map = new LinkedHashMap();
        if (data == null) return map;
        try {
            MessageUnpacker mu = MessagePack.newDefaultUnpacker(data);
            try {
                int count = mu.unpackMapHeader();
                for (int i = 0; i < count; i++) {
                    String k = mu.unpackString();
                    // The binary header gives the payload length, so each value gets an exact-size
                    // array before readPayload fills it.
                    byte[] v = new byte[mu.unpackBinaryHeader()];
                    mu.readPayload(v);
                    map.put(k, v);
                }
            } catch (Throwable t) {
                MiscUtils.closeSafely(mu, t);
                throw t;
            }
            MiscUtils.closeSafely(mu, null);
        } catch (Exception ignored) {}
        return map;
    }

    /**
     * Overwrites any existing file; every exception is swallowed, so store gets no signal that a
     * write failed.
     */
    public static final void writeGzipFile(File file, byte[] data) {
        try {
            File dir = file.getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            // XOR scrambling of the stored bytes, reversed in readGzipFile.
            for (int i = 0; i < data.length; i++) {
                int ord = i % 8;
                byte o = (ord == 0)
                        ? (byte) 0xDE
                        : (ord == 1)
                                ? (byte) 0xAD
                                : (ord == 2)
                                        ? (byte) 0xCA
                                        : (ord == 3)
                                                ? (byte) 0xFE
                                                : (ord == 4)
                                                        ? (byte) 0xBE
                                                        : (ord == 5)
                                                                ? (byte) 0xEF
                                                                : (ord == 6)
                                                                        ? (byte) 0xBA
                                                                        : (byte) 0xBE;
                data[i] ^= o;
            }
            FileOutputStream fos = new FileOutputStream(file);
            try {
                GZIPOutputStream dst = new GZIPOutputStream(fos, Math.min(8192, data.length));
                try {
                    dst.write(data);
                } catch (Throwable t) {
                    MiscUtils.closeSafely(dst, t);
                    throw t;
                }
                // Closing the gzip stream finishes the compressed data before the file stream is
                // closed.
                MiscUtils.closeSafely(dst, null);
            } catch (Throwable t) {
                MiscUtils.closeSafely(fos, t);
                throw t;
            }
            MiscUtils.closeSafely(fos, null);
        } catch (Exception ignored) {}
    }

    public final void acquireLock(String key) {
        // The lock is per file path, not per key, so keys sharing a file wait on one semaphore,
        // matching the shared read-modify-write in store.
        String lockKey = hashDir(key) + "/" + checksumName(key);
        Semaphore s;
        synchronized (locks) {
            Pair<String, Semaphore> lock = null;
            for (Pair<String, Semaphore> it : locks) {
                if (Intrinsics.areEqual(it.getFirst(), lockKey)) {
                    lock = it;
                    break;
                }
            }
            // The lookup and the insert both run under the list's monitor, so two threads cannot
            // create separate semaphores for one path.
            if (lock == null) {
                lock = new Pair<String, Semaphore>(lockKey, new Semaphore(1));
                locks.add(lock);
            }
            s = lock.getSecond();
        }
        // Waiting happens outside the synchronized block, so a thread blocked on one path does not
        // stop lookups or releases for other paths.
        try {
            s.acquire();
        } catch (InterruptedException e) {
            // An interrupt is rethrown unchecked, so the method declares no checked exception.
            throw sneakyThrow(e);
        }
    }

    public final void releaseLock(String key) {
        // Uses the same path string as acquireLock and returns one permit; with no entry for the
        // path it does nothing.
        String lockKey = hashDir(key) + "/" + checksumName(key);
        synchronized (locks) {
            Pair<String, Semaphore> lock = null;
            for (Pair<String, Semaphore> it : locks) {
                if (Intrinsics.areEqual(it.getFirst(), lockKey)) {
                    lock = it;
                    break;
                }
            }
            if (lock != null) {
                lock.getSecond().release();
            }
        }
    }

    /**
     * The path lock is held across the whole read-modify-write, so concurrent stores to keys
     * sharing a file do not lose each other's entries. Null data removes the key.
     */
    public final void store(String key, byte[] data) {
        File dir = new File(directory, hashDir(key));
        File file = new File(dir, checksumName(key));
        acquireLock(key);
        try {
            LinkedHashMap map = decodeMap(readGzipFile(file));
            if (data == null) {
                map.remove(key);
                if (map.isEmpty()) {
                    // When the last key is removed, the file is deleted rather than rewritten; the
                    // early return still runs the finally block, so the lock is released.
                    file.delete();
                    return;
                }
            } else {
                map.put(key, data);
            }
            writeGzipFile(file, encodeMap(map));
        } finally {
            releaseLock(key);
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked, erased cast rethrows the original exception unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }

}
