package app.binary;

import org.msgpack.core.MessagePacker;

import serial.BinaryWriter;

/** The writer as field writers hand it out for maps and short numbers. */
public class BinaryOutput extends BinaryWriter {
    public BinaryOutput(MessagePacker packer) {
        super(packer);
    }
}
