/*
 * Saves and loads MessagePack records as compressed files in the app's cache directory, one file
 * per key. write sends a caller-supplied writer's output into a ".swp" file and renames it into
 * place. read opens the named file, decompresses it and hands a JsonFieldReader to the caller's
 * reader. CacheSpec and its subclasses tie a key and a record type to a decoder and an encoder,
 * and loadAll collects the decoded items through ModeConsumer.
 */
package app.tasks;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import app.core.AppGlobals;
import compression.DeflateMethod;
import app.util.FieldWriter;
import app.util.JsonFieldReader;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.nullvalue.CodecUtil;
import app.player.SwitchDispatcher;
import kotlin.Unit;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import org.msgpack.core.MessagePack;
import org.msgpack.core.MessageUnpacker;
import studio.daldefen.ottnavigator.BaseApplication;

public final class DiskCache {
    /**
     * Keys being written right now, shared across threads. When add returns false, another write
     * of that key is running, and the new call is skipped, not queued.
     */
    public static final Set<String> pendingKeys = Collections.synchronizedSet(new LinkedHashSet<>());

    public static class CacheSpec<D> {
        /**
         * Subclasses set decoder and encoder after calling super; a CacheSpec built directly has
         * both null.
         */
        public Function2<? super JsonFieldReader, ? super Byte, ? extends D> decoder;
        public Function2<? super FieldWriter, ? super D, Unit> encoder;
        public final String key;
        public final ProviderFactory memory = new ProviderFactory(1);
        public final byte type;

        /** key: the name of the spec's file in the cache directory. */
        public final String fileName;

        public CacheSpec(String key, byte type) {
            this.key = key;
            this.fileName = key;
            this.type = type;
        }

        /**
         * Returns an empty list when the file is missing, since read returns quietly on
         * FileNotFoundException.
         */
        public ArrayList loadAll() {
            ArrayList items = new ArrayList();
            DiskCache.read(this.key, new ModeConsumer(this, 1, items));
            return items;
        }
    }

    public static final class DefaultCache extends CacheSpec<Channel> {
        public static final DefaultCache instance = new DefaultCache("lchl", (byte) 2);
        public static HashMap<String, ChannelGroup> sessions = new HashMap<>();

        static {
            instance.decoder = new EntryDecoder(0);
            instance.encoder = new EntryEncoder(0);
        }

        @Override
        public final ArrayList loadAll() {
            // The map is replaced, not cleared, so a map handed out earlier keeps its old
            // contents.
            sessions = new HashMap<>();
            return super.loadAll();
        }

        public DefaultCache(String key, byte type) {
            super(key, type);
        }
    }

    public static class PlaylistCache {
        public final PlaylistSpec spec;

        public PlaylistCache(int i) {
            this.spec = new PlaylistSpec(SwitchDispatcher.appendInt("plml", i));
        }
    }

    public static final class ScopedCache extends CacheSpec<Channel> {
        public HashMap<String, ChannelGroup> entries;

        @Override
        public final ArrayList loadAll() {
            this.entries = new HashMap<>();
            return super.loadAll();
        }

        /**
         * The key is built from i by SwitchDispatcher.appendInt. Unlike DefaultCache's decoder,
         * this decoder is given this instance.
         */
        public ScopedCache(int i) {
            super(SwitchDispatcher.appendInt("lchl", i), (byte) 2);
            this.entries = new HashMap<>();
            this.decoder = new BoundDecoder(1, this);
            this.encoder = new EntryEncoder(1);
        }
    }

    /** A cache file by name; PlaylistStore deletes a removed playlist's files through it. */
    public static class Item {
        public final String fileName;

        public Item(String fileName) {
            this.fileName = fileName;
        }
    }

    /** The channel list file of one playlist (the ScopedCache file of that id). */
    public static final class PlaylistItem extends Item {
        public PlaylistItem(int i) {
            // Builds a ScopedCache only to read its fileName, so the two names stay equal for the
            // same id.
            super(new ScopedCache(i).fileName);
        }
    }

    /**
     * A missing file returns quietly, and other exceptions are caught and not rethrown. If
     * openDecompressed returns null the reader is never called, so in each of these cases the
     * caller just gets no records.
     */
    public static void read(String key, Function1 reader) {
        try {
            AppGlobals.mainHandler.getClass();
            System.currentTimeMillis();
            FileInputStream fileInputStream = new FileInputStream(new File(BaseApplication.instance.getCacheDir(), key));
            // Each nested try closes its stream in reverse order of opening, as with Kotlin's use,
            // and rethrows the first exception.
            try {
                BufferedInputStream bufferedInputStream = new BufferedInputStream(fileInputStream);
                try {
                    InputStream inputStream = CodecUtil.openDecompressed(bufferedInputStream);
                    if (inputStream != null) {
                        try {
                            MessageUnpacker unpacker = MessagePack.newDefaultUnpacker(inputStream);
                            try {
                                reader.invoke(new JsonFieldReader(unpacker));
                            } catch (Throwable e) {
                                try {
                                    throw e;
                                } finally {
                                    CloseableKt.closeFinally(unpacker, e);
                                }
                            }
                            CloseableKt.closeFinally(unpacker, null);
                        } catch (Throwable e) {
                            try {
                                throw e;
                            } finally {
                                CloseableKt.closeFinally(inputStream, e);
                            }
                        }
                        CloseableKt.closeFinally(inputStream, null);
                    }
                } catch (Throwable e) {
                    try {
                        throw e;
                    } finally {
                        CloseableKt.closeFinally(bufferedInputStream, e);
                    }
                }
                CloseableKt.closeFinally(bufferedInputStream, null);
            } catch (Throwable e) {
                try {
                    throw e;
                } finally {
                    CloseableKt.closeFinally(fileInputStream, e);
                }
            }
            CloseableKt.closeFinally(fileInputStream, null);
        } catch (Exception e) {
            if (e instanceof FileNotFoundException) {
                return;
            }
            AppGlobals.mainHandler.getClass();
        }
    }

    /**
     * Bit 4 of mask turns deleteOnExit off, so mask 4 or 6 keeps the file after exit whatever was
     * passed. No other bit is read here.
     */
    public static void write(String key, boolean deleteOnExit, Function1 writer, int mask) {
        DeflateMethod deflateMethod = DeflateMethod.DEFAULT;
        if ((mask & 4) != 0) {
            deleteOnExit = false;
        }
        Set<String> set = pendingKeys;
        if (set.add(key)) {
            // written to a temporary file first, then renamed over the real one
            File file = new File(BaseApplication.instance.getCacheDir(), key + ".swp");
            try {
                try {
                    AppGlobals.mainHandler.getClass();
                    System.currentTimeMillis();
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    try {
                        // writeCompressed hands its compressing stream to CachePackWriter mode 0,
                        // which gives the writer a FieldWriter over it.
                        CodecUtil.writeCompressed(deflateMethod, fileOutputStream, new CachePackWriter(writer, 0));
                    } catch (Throwable e) {
                        try {
                            throw e;
                        } finally {
                            CloseableKt.closeFinally(fileOutputStream, e);
                        }
                    }
                    CloseableKt.closeFinally(fileOutputStream, null);
                    File target = new File(BaseApplication.instance.getCacheDir(), key);
                    // The old file is removed only after the .swp file is fully written and
                    // closed. A failure before that point leaves the old file in place and deletes
                    // the swap file.
                    target.delete();
                    file.renameTo(target);
                    if (deleteOnExit) {
                        target.deleteOnExit();
                    }
                } catch (Exception e) {
                    AppGlobals.mainHandler.getClass();
                    file.delete();
                }
            } finally {
                // Released in finally so that a failed write does not block later writes of the
                // same key.
                set.remove(key);
            }
        }
    }
}
