/*
 * The static block fills the exp and log tables by repeated doubling, reducing by 0x11d on
 * overflow, and exp wraps any exponent, negatives too, into 0 to 254.
 */
package app.qrcode;

/** Arithmetic in GF(256) with the QR code's polynomial x^8 + x^4 + x^3 + x^2 + 1. */
public final class QrMath {

    public static final int[] expTable = new int[256];
    public static final int[] logTable = new int[256];

    static {
        int value = 1;
        for (int i = 0; i < 255; i++) {
            expTable[i] = value;
            logTable[value] = i;
            value <<= 1;
            if (value > 255) {
                value ^= 0x11d;
            }
        }
        // Index 255 repeats 1, since the powers cycle every 255.
        expTable[255] = expTable[0];
    }

    private QrMath() {
    }

    public static int exp(int n) {
        return expTable[((n % 255) + 255) % 255];
    }
}
