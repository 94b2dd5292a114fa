package app.storage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.LruCache;

import app.channel.actions.ConfigProvider;
import app.channel.actions.ConstantProvider;
import app.dialog.ActionTask;
import app.epg.DeferredAction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;


import com.tencent.mmkv.MMKV;

import app.core.AppGlobals;
import app.core.CacheMap;

import java.io.File;


@SuppressLint("StaticFieldLeak")
public final class DbCache {
    public static final Lazy diskCache = LazyKt.lazy(new ConstantProvider(20));
    public static final Lazy mmkvStore = LazyKt.lazy(new ConfigProvider(9));
    /**
     * LruCache counts entries by default, so at most 100 records are held.
     */
    public static final LruCache<String, byte[]> memoryCache = new LruCache(100);
    public static final CacheMap<String, String> keyIndex = new CacheMap(0, 3);
    public static Context appContext;
    /**
     * The profile the key builders use when they are given a null profile.
     */
    public static String currentUser;
    /** memoryCache under the name the maintenance task evicts. */
    public static final LruCache<String, byte[]> recordCache = memoryCache;

    /** The application context (appContext), under the name the profile refresh reads. */
    public static Context context;

    /** At start: the application context under the names the profile refresh and the restore read. */
    public static void attach(Context appContext) {
        context = appContext;
        Storage.context = appContext;
    }

    /** loadRecord under the name the input and start paths call. */
    public static CacheRecord get(CacheRequest request, String user) {
        return loadRecord(request, user);
    }

    /** storeRecord under the name the playlist paths call. */
    public static void put(CacheRequest request, CacheRecord record, String key) {
        storeRecord(request, record, key);
    }

    /** putGlobal under the name the brightness and volume gestures call. */
    public static void setGlobal(String name, String value) {
        putGlobal(name, value);
    }

    /** loadRecord under the name ConfigFactory kind 21 calls. */
    public static CacheRecord find(CacheRequest request, String user) {
        return loadRecord(request, user);
    }

    public static CacheRecord loadRecord(CacheRequest request, String user) {
        String cacheKey = buildRecordKey(request, user);
        // Memory is tried first; on a miss, MMKV or the disk file for this key is read.
        byte[] bytes = memoryCache.get(cacheKey);
        if (bytes == null) {
            if (request.useMmkv) {
                bytes = ((MMKV) mmkvStore.getValue()).decodeBytes(cacheKey);
            } else {
                DiskCache diskCache1 = (DiskCache) diskCache.getValue();
                // The file sits in a directory named by hashDir of the key and is named by
                // checksumName. Its content decodes to a map, and the entry for this key is taken
                // from it.
                File hashDir = new File(new File(diskCache1.directory, DiskCache.hashDir(cacheKey)), DiskCache.checksumName(cacheKey));
                if (hashDir.exists()) {
                    // The lock is released in finally, so a failed read does not leave the key
                    // locked.
                    diskCache1.acquireLock(cacheKey);
                    try {
                        byte[] gzResult = DiskCache.readGzipFile(hashDir);
                        if (gzResult != null) {
                            bytes = (byte[]) DiskCache.decodeMap(gzResult).get(cacheKey);
                        }
                    } finally {
                        diskCache1.releaseLock(cacheKey);
                    }
                }
            }
            if (bytes == null) {
                return null;
            }
        }
        // Small results are put into memory both after a disk or MMKV read and on a memory hit.
        if (bytes.length <= 1000) {
            memoryCache.put(cacheKey, bytes);
        }
        // Bytes that fail to parse yield null, the same as a missing record.
        return CacheRecord.CacheRecordParser.parse(bytes);
    }

    public static void storeRecord(CacheRequest request, CacheRecord record, String key) {
        byte[] serialized = record.serialize();
        if (serialized == null) {
            return;
        }
        String recordKey = buildRecordKey(request, key);
        // A large record removes any older small copy from memory, so a later load does not return
        // stale bytes.
        if (serialized.length > 1000) {
            memoryCache.remove(recordKey);
        } else {
            memoryCache.put(recordKey, serialized);
        }
        if (request.useMmkv) {
            ((MMKV) mmkvStore.getValue()).encode(recordKey, serialized);
            return;
        }
        // Non-MMKV records are not written here; the key and bytes are handed to an ActionTask run
        // through AppGlobals.runAsync.
        AppGlobals.runAsync(new ActionTask(recordKey, 16, serialized));
    }

    public static String getGlobal(String name) {
        return ((MMKV) mmkvStore.getValue()).decodeString("*/" + name);
    }

    public static void putGlobal(String name, String value) {
        // A null value deletes the key rather than storing null.
        if (value != null) {
            ((MMKV) mmkvStore.getValue()).encode("*/" + name, value);
        } else {
            ((MMKV) mmkvStore.getValue()).removeValueForKey("*/" + name);
        }
    }

    public static String getStoredPage(Flag flag, String profile) {
        String pageKey = buildPageKey(flag, profile);
        // A miss falls back to MMKV, but that result is not put back into keyIndex.
        String cached = keyIndex.get(pageKey);
        if (cached != null) {
            return cached;
        }
        return ((MMKV) mmkvStore.getValue()).decodeString("p/" + pageKey);
    }

    public static void putPage(Flag flag, String value, String profile) {
        String pageKey = buildPageKey(flag, profile);
        // The front cache takes the value, null included, before MMKV is updated or cleared.
        keyIndex.put(pageKey, value);
        if (value != null) {
            ((MMKV) mmkvStore.getValue()).encode("p/" + pageKey, value);
        } else {
            ((MMKV) mmkvStore.getValue()).removeValueForKey("p/" + pageKey);
        }
    }

    // Profile-scoped keys get a "PS/<profile>/" prefix; a null profile falls back to the current user
    public static String buildRecordKey(CacheRequest request, String profile) {
        String key = request.name();
        if (request.perProfile && !Intrinsics.areEqual(profile, "<none>")) {
            profile = profile != null ? profile : currentUser;
            return profile != null ? ("PS/" + profile + "/" + key) : key;
        }
        return key;
    }

    public static void remove(CacheRequest request, String profile) {
        String recordKey = buildRecordKey(request, profile);
        memoryCache.remove(recordKey);
        if (request.useMmkv) {
            ((MMKV) mmkvStore.getValue()).removeValueForKey(recordKey);
            return;
        }
        // Non-MMKV removal is handed to a DeferredAction through AppGlobals.runAsync.
        AppGlobals.runAsync(new DeferredAction(recordKey, 3));
    }

    public static String buildPageKey(Flag flag, String profile) {
        String key = flag.key;
        // Same rule as buildRecordKey, but driven by flag.migrate and the flag's key.
        if (flag.migrate && !Intrinsics.areEqual(profile, "<none>")) {
            profile = profile != null ? profile : currentUser;
            return profile != null ? ("PS/" + profile + "/" + key) : key;
        }
        return key;
    }
}
