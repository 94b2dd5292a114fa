/*
 * Encodes text in QR byte mode: the constructor takes the UTF-8 bytes once, and length counts
 * bytes, not characters, so "é" counts as two.
 */
package app.qrcode;

import java.nio.charset.StandardCharsets;

/** Byte mode: the text's UTF-8 bytes, eight bits each. */
public final class QrByteData extends QrData {

    private final byte[] data;

    public QrByteData(String text) {
        super(3, text);
        this.data = text.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int length() {
        return data.length;
    }

    @Override
    public void write(BitBuffer buffer) {
        for (byte b : data) {
            // Masking turns negative bytes into 0 to 255.
            buffer.put(b & 0xff, 8);
        }
    }
}
