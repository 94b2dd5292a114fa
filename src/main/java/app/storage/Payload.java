/*
 * Base of the typed record payloads; each subclass fixes its PayloadType and writes its own body.
 * Each PayloadType pairs the short code that CacheRecord stores with a factory. CacheRecordParser
 * calls that factory with the reader and the version byte to rebuild the payload.
 */
package app.storage;

import app.channel.actions.ConfigProvider;
import app.tasks.ProgramActionFunction;
import app.tasks.ProgramCallbackFunction;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function2;


import serial.BinaryReader;
import serial.BinaryWriter;

public abstract class Payload {
    public final PayloadType type;

    public enum PayloadType {
        None((short) 0, new ProgramCallbackFunction(11)),
        Epgs((short) 1, new ProgramActionFunction(19)),
        Watched((short) 2, new ProgramCallbackFunction(12)),
        Profile((short) 3, new ProgramActionFunction(20)),
        Bytes((short) 4, new ProgramCallbackFunction(13));

        /**
         * Lazily supplies the PayloadType array that the parser searches by code.
         */
        public static final Lazy lookup = LazyKt.lazy(new ConfigProvider(10));
        public final short code;
        public final Function2<BinaryReader, Byte, Payload> factory;

        PayloadType(short code, Function2<? super BinaryReader, ? super Byte, ? extends Payload> factory) {
            this.code = code;
            this.factory = (Function2<BinaryReader, Byte, Payload>) factory;
        }
    }

    public Payload(PayloadType type) {
        this.type = type;
    }

    public abstract void write(BinaryWriter out);
}
