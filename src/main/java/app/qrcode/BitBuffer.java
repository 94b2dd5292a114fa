/*
 * put splits a value into bitCount bits, high bit first, and feeds each to putBit, which finds its
 * byte at length / 8 and doubles the array when it is full.
 */
package app.qrcode;

/** Bits written most significant first into bytes; length counts the bits written. */
public final class BitBuffer {

    public int[] bytes = new int[32];
    public int length;

    public BitBuffer(int length) {
        this.length = length;
    }

    public void put(int num, int bitCount) {
        for (int i = bitCount - 1; i >= 0; i--) {
            putBit(((num >>> i) & 1) == 1);
        }
    }

    public void putBit(boolean bit) {
        int index = length / 8;
        if (index >= bytes.length) {
            int[] grown = new int[bytes.length * 2];
            System.arraycopy(bytes, 0, grown, 0, bytes.length);
            bytes = grown;
        }
        if (bit) {
            // Bit number 10 lands in bytes[1] under mask 0x80 >>> 2, which is 0x20.
            bytes[index] |= 0x80 >>> (length % 8);
        }
        length++;
    }
}
