/*
 * Saves and loads keyed data files in the app files directory. saveData runs the caller's writer
 * block into a DEFLATE-encoded temp file and then renames it over the data file. loadData detects
 * the compression, unpacks the file with MessagePack and hands the caller's block a
 * JsonFieldReader. The shared inProgress list holds the keys being saved. A second save of the
 * same key is skipped while the first runs, and a load of that key is also skipped, so its block
 * is not called. Failures are swallowed, and a file that does not exist reads as no data.
 */
package app.tasks;

import app.nullvalue.CodecUtil;
import app.core.AppGlobals;
import compression.DeflateMethod;
import app.util.JsonFieldReader;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Lazy;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;

public final class DataFileStore {
    /**
     * A thread-safe list, so addIfAbsent is atomic across concurrent saves.
     */
    public static final CopyOnWriteArrayList<String> inProgress = new CopyOnWriteArrayList<>();
    /** inProgress under the name the favourites save reads. */
    public static final CopyOnWriteArrayList<String> keys = inProgress;

    final public static void saveData(String key, Function1 block) {
        // addIfAbsent returns false when the key is already being saved; then nothing is written
        // and the block is never run.
        if (inProgress.addIfAbsent(key)) {
            try {
                // The file is the key plus ".data" in the app files dir, e.g. key "vdfd" gives
                // "vdfd.data".
                // The data is written to a side file and then renamed over the data file, so a
                // load never reads a file that is being written.
                File target = new File(BaseApplication.instance.getFilesDir(), "" + key + ".data");
                File temp = new File(BaseApplication.instance.getFilesDir(), "" + key + ".data.tmp");
                // Opening the temp file truncates any leftover from an earlier failed save.
                FileOutputStream output = new FileOutputStream(temp);
                try {
                    // The caller's block is run by a CachePackWriter while the output stream is
                    // encoded with DEFLATE.
                    CodecUtil.writeEncoded(DeflateMethod.DEFLATE, output, new CachePackWriter(block, 1));
                } catch (Throwable e) {
                    // The stream is closed with the original failure kept, and that failure is
                    // rethrown to the outer catch.
                    CloseableKt.closeFinally(output, e);
                    throw e;
                }
                CloseableKt.closeFinally(output, null);
                // The rename is reached only after the stream has closed without error. On failure
                // the previous data file stays as it was.
                temp.renameTo(target);
            } catch (Exception ignored) {
                Lazy globals = AppGlobals.mainHandler;
            } finally {
                // The key is removed on success and on failure alike, so later saves and loads of
                // it can run.
                inProgress.remove(key);
            }
        }
    }

    final public static void loadData(String key, Function1 block) {
        // While a save of this key is running, the load does nothing and the block is not called.
        if (!inProgress.contains(key)) {
            try {
                FileInputStream input = new FileInputStream(new File(BaseApplication.instance.getFilesDir(), "" + key + ".data"));
                // each stream is closed with the failure that ended its block, if any
                try {
                    BufferedInputStream stream = new BufferedInputStream(input);
                    try {
                        InputStream decoded = CodecUtil.detectAndDecompress(stream);
                        // When the decoder returns null, the block is not called and only the file
                        // streams are closed.
                        if (decoded != null) {
                            try {
                                org.msgpack.core.MessageUnpacker jsonReader = org.msgpack.core.MessagePack.newDefaultUnpacker(decoded);
                                try {
                                    block.invoke(new JsonFieldReader(jsonReader));
                                } catch (Throwable e) {
                                    CloseableKt.closeFinally(jsonReader, e);
                                    throw e;
                                }
                                CloseableKt.closeFinally(jsonReader, null);
                            } catch (Throwable e) {
                                CloseableKt.closeFinally(decoded, e);
                                throw e;
                            }
                            CloseableKt.closeFinally(decoded, null);
                        }
                    } catch (Throwable e) {
                        CloseableKt.closeFinally(stream, e);
                        throw e;
                    }
                    CloseableKt.closeFinally(stream, null);
                } catch (Throwable e) {
                    CloseableKt.closeFinally(input, e);
                    throw e;
                }
                CloseableKt.closeFinally(input, null);
            } catch (Exception e) {
                // A missing file means nothing has been saved yet and is silent. Other failures
                // are caught too, possibly after the block has partly run.
                if (!(e instanceof FileNotFoundException)) {
                    Lazy globals = AppGlobals.mainHandler;
                }
            }
        }
    }

    /**
     * Holds a fixed key prefix. DefaultKey shares a single instance of it.
     */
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
