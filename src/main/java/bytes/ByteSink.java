package bytes;

import org.msgpack.core.MessageBufferPacker;
import org.msgpack.core.MessagePack;

/** An in-memory MessagePack buffer (msgpack's MessageBufferPacker) under the name the record writers use. */
public class ByteSink extends MessageBufferPacker {
    public ByteSink() {
        super(MessagePack.DEFAULT_PACKER_CONFIG);
    }
}
