package app.parcel;

import org.msgpack.core.MessagePack;

/** Makes the in-memory writers the EPG cache fills. */
public final class ParcelFactory {
    private ParcelFactory() {
    }

    public static ParcelWriter create() {
        return new ParcelWriter(MessagePack.newDefaultBufferPacker());
    }
}
