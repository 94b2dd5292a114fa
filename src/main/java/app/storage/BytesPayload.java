/*
 * Serializes a raw byte array as the Bytes payload: a short length, then each byte in order.
 */
package app.storage;

import serial.BinaryWriter;

public final class BytesPayload extends Payload {
    public final byte[] data;

    public BytesPayload(byte[] data) {
        super(PayloadType.Bytes);
        this.data = data;
    }

    @Override
    public final void write(BinaryWriter out) {
        byte[] bytes = this.data;
        // An empty array writes only the zero length and no bytes.
        if (bytes.length == 0) {
            out.writeShort((short) 0);
            return;
        }
        out.writeShort((short) bytes.length);
        for (byte b : bytes) {
            out.writeByte(b);
        }
    }
}
