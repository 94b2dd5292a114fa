package app.tasks;

import app.core.AppGlobals;
import app.nullvalue.CodecUtil;
import app.util.JsonFieldReader;

import compression.DeflateMethod;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.jvm.functions.Function1;

import studio.daldefen.ottnavigator.BaseApplication;

/**
 * Named files in the app's cache dir, written and read like DataFileStore's data files (a packed,
 * compressed record stream). A missing or unreadable file reads as nothing.
 */
public final class CacheStore {
    private CacheStore() {
    }

    /** ItemCodec.readItem under the name ActionDispatcher kind 1 calls: one channel, groups shared through groupsMap. */
    public static app.epg.model.Channel readItem(JsonFieldReader reader, java.util.Map groupsMap, byte version) {
        return ItemCodec.readItem(reader, groupsMap, version);
    }

    private static File fileOf(String name) {
        return new File(BaseApplication.instance.getCacheDir(), name);
    }

    /**
     * Writes the file through block; with compress the stream is deflated. flags is not used
     * (the one caller passes 2).
     */
    public static void write(String name, boolean compress, Function1 block, int flags) {
        try (FileOutputStream output = new FileOutputStream(fileOf(name))) {
            CodecUtil.writeEncoded(compress ? (codec.CompressionMethod) DeflateMethod.DEFLATE : compression.NoneMethod.INSTANCE, output, new CachePackWriter(block, 1));
        } catch (Exception e) {
            AppGlobals.logError(e, name);
        }
    }

    /** Hands the file's reader to block; nothing happens when the file is missing. */
    public static void read(String name, Function1 block) {
        try (BufferedInputStream stream = new BufferedInputStream(new FileInputStream(fileOf(name)))) {
            InputStream decoded = CodecUtil.detectAndDecompress(stream);
            if (decoded == null) {
                return;
            }
            try (InputStream input = decoded; org.msgpack.core.MessageUnpacker unpacker = org.msgpack.core.MessagePack.newDefaultUnpacker(input)) {
                block.invoke(new JsonFieldReader(unpacker));
            }
        } catch (FileNotFoundException e) {
            // nothing cached under that name yet
        } catch (Exception e) {
            AppGlobals.logError(e, name);
        }
    }
}
