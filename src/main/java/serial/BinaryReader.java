package serial;

import org.msgpack.core.MessageUnpacker;

import app.util.PackReader;

/** The cache-record reader; payload factories read it as a PackReader. */
public class BinaryReader extends PackReader {
    public BinaryReader(MessageUnpacker unpacker) {
        super(unpacker);
    }
}
