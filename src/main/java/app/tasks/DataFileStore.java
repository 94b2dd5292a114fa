package app.tasks;

import app.nullvalue.CodecUtil;
import app.util.AppGlobals;
import app.util.DeflateMethod;
import app.util.JsonFieldReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;

public final class DataFileStore {
    /**
     * Keys whose data file is being written right now. saveData skips a key already listed, and
     * loadData skips a listed key so that a file that is only partly written is never read.
     */
    public static final CopyOnWriteArrayList<String> inProgress = new CopyOnWriteArrayList<>();

    final public static void saveData(String key, f5.l_2 block) {
        // addIfAbsent is atomic, so when two saves of one key overlap, only the first writes and
        // the second returns without writing.
        if (inProgress.addIfAbsent(key)) {
            try {
                // The file is the key plus ".data" in the app files dir, e.g. key "vdfd" gives
                // "vdfd.data".
                FileOutputStream output = new FileOutputStream(new File(BaseApplication.instance.getFilesDir(), "" + key + ".data"));
                try {
                    CodecUtil.writeEncoded(DeflateMethod.DEFLATE, output, new CachePackWriter(block, 1));
                } catch (Throwable e) {
                    // The stream is closed with the failure attached, and the failure is rethrown
                    // so the outer catch ends the save.
                    H0.d_2.d(output, e);
                    throw e;
                }
                H0.d_2.d(output, null);
            } catch (Exception ignored) {
                T4.f_2 globals = AppGlobals.globals;
            } finally {
                // The key is released even when writing failed, or every later save of this key
                // would be skipped.
                inProgress.remove(key);
            }
        }
    }

    final public static void loadData(String key, f5.l_2 block) {
        // While the key is being saved, nothing is read and block is never called.
        if (!inProgress.contains(key)) {
            try {
                FileInputStream input = new FileInputStream(new File(BaseApplication.instance.getFilesDir(), "" + key + ".data"));
                // each stream is closed with the failure that ended its block, if any
                try {
                    BufferedInputStream stream = new BufferedInputStream(input);
                    try {
                        InputStream decoded = CodecUtil.detectAndDecompress(stream);
                        // A null from detectAndDecompress ends the load without calling block and
                        // without an error.
                        if (decoded != null) {
                            try {
                                f6.j_2 jsonReader = f6.g.b(decoded);
                                try {
                                    block.b(new JsonFieldReader(jsonReader));
                                } catch (Throwable e) {
                                    H0.d_2.d(jsonReader, e);
                                    throw e;
                                }
                                H0.d_2.d(jsonReader, null);
                            } catch (Throwable e) {
                                H0.d_2.d(decoded, e);
                                throw e;
                            }
                            H0.d_2.d(decoded, null);
                        }
                    } catch (Throwable e) {
                        H0.d_2.d(stream, e);
                        throw e;
                    }
                    H0.d_2.d(stream, null);
                } catch (Throwable e) {
                    H0.d_2.d(input, e);
                    throw e;
                }
                H0.d_2.d(input, null);
            } catch (Exception e) {
                // A missing file means nothing was saved yet, and the load ends quietly with block
                // not called.
                if (!(e instanceof FileNotFoundException)) {
                    T4.f_2 globals = AppGlobals.globals;
                }
            }
        }
    }

    public static class KeyBase {
        final public String prefix;

        public KeyBase() {
            prefix = "f_vodhid";
        }
    }

    final public static class DefaultKey extends KeyBase {
        final public static DefaultKey instance = new DefaultKey();
    }
}
