package app.math;

import app.qrcode.QrMath;

/** A polynomial over GF(256), highest term first, used for the QR code's error correction. */
public final class Polynomial {

    public final int[] coefficients;

    /** Drops leading zero terms and multiplies by x^shift. */
    public Polynomial(int[] num, int shift) {
        int offset = 0;
        while (offset < num.length - 1 && num[offset] == 0) {
            offset++;
        }
        this.coefficients = new int[num.length - offset + shift];
        System.arraycopy(num, offset, this.coefficients, 0, num.length - offset);
    }

    /** The remainder of dividing this polynomial by the given one. */
    public Polynomial mod(Polynomial divisor) {
        Polynomial remainder = this;
        while (remainder.coefficients.length - divisor.coefficients.length >= 0) {
            int[] current = remainder.coefficients;
            if (current[0] == 0) {
                int[] shorter = new int[current.length - 1];
                System.arraycopy(current, 1, shorter, 0, shorter.length);
                remainder = new Polynomial(shorter, 0);
                continue;
            }
            int ratio = QrMath.logTable[current[0]] - QrMath.logTable[divisor.coefficients[0]];
            int[] next = current.clone();
            for (int i = 0; i < divisor.coefficients.length; i++) {
                if (divisor.coefficients[i] != 0) {
                    next[i] ^= QrMath.exp(QrMath.logTable[divisor.coefficients[i]] + ratio);
                }
            }
            remainder = new Polynomial(next, 0);
        }
        return remainder;
    }
}
