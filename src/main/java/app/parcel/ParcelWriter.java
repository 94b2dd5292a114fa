package app.parcel;

import org.msgpack.core.MessagePacker;

import serial.BinaryWriter;

/** An in-memory BinaryWriter for the EPG day files: a header tag and version, then the records. */
public final class ParcelWriter extends BinaryWriter {
    public ParcelWriter(MessagePacker packer) {
        super(packer);
    }

    public final void writeTag(byte tag) {
        writeByte(tag);
    }

    public final void writeVersion(byte version) {
        writeByte(version);
    }

    /** Everything written, after flushing the packer. */
    public final byte[] finish() throws java.io.IOException {
        packer.flush();
        return toByteArray();
    }
}
