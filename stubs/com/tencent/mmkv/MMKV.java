/*
 * Stand-in for com.tencent.mmkv.MMKV: the served library is a native (JNI) key-value store whose
 * libmmkv.so cannot load on the JVM under Robolectric. This one keeps the default instance's
 * string and byte[] values in a map and writes the whole map to <filesDir>/mmkv/mmkv.default after
 * each change. An unreadable file is reported to the registered handler and then started empty.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class MMKV {
    private static String rootDir;
    private static MMKVHandler handler;
    private static MMKV defaultInstance;

    private final File file;
    private final Map<String, byte[]> values = new LinkedHashMap<>();

    private MMKV(File file) {
        this.file = file;
        load();
    }

    public static String initialize(Context context) {
        rootDir = new File(context.getFilesDir(), "mmkv").getAbsolutePath();
        new File(rootDir).mkdirs();
        return rootDir;
    }

    /**
     * The handler is only told about an unreadable file; this stub never calls its log or
     * file-length callbacks, which the library does use.
     */
    public static void registerHandler(MMKVHandler mmkvHandler) {
        handler = mmkvHandler;
    }

    public static synchronized MMKV defaultMMKV() {
        if (rootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        if (defaultInstance == null) {
            defaultInstance = new MMKV(new File(rootDir, "mmkv.default"));
        }
        return defaultInstance;
    }

    public synchronized boolean encode(String key, String value) {
        return value == null ? remove(key) : put(key, value.getBytes(StandardCharsets.UTF_8));
    }

    public synchronized boolean encode(String key, byte[] value) {
        return value == null ? remove(key) : put(key, value.clone());
    }

    public synchronized String decodeString(String key) {
        byte[] value = values.get(key);
        return value == null ? null : new String(value, StandardCharsets.UTF_8);
    }

    public synchronized byte[] decodeBytes(String key) {
        byte[] value = values.get(key);
        return value == null ? null : value.clone();
    }

    public synchronized void removeValueForKey(String key) {
        remove(key);
    }

    private boolean put(String key, byte[] value) {
        values.put(key, value);
        return save();
    }

    private boolean remove(String key) {
        return values.remove(key) == null || save();
    }

    private void load() {
        if (!file.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                byte[] value = new byte[in.readInt()];
                in.readFully(value);
                values.put(key, value);
            }
        } catch (IOException | RuntimeException e) {
            // The handler's returned strategy is ignored and the values are always discarded; the
            // library acts on that strategy and may try to recover the data.
            values.clear();
            if (handler != null) {
                handler.onMMKVCRCCheckFail(file.getName());
            }
        }
    }

    private boolean save() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
            out.writeInt(values.size());
            for (Map.Entry<String, byte[]> entry : values.entrySet()) {
                out.writeUTF(entry.getKey());
                out.writeInt(entry.getValue().length);
                out.write(entry.getValue());
            }
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
