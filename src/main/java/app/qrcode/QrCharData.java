/*
 * Packs text into a BitBuffer as QR numeric or alphanumeric data: mode only goes on to QrData,
 * kind chooses the packing, and length counts characters.
 */
package app.qrcode;

/**
 * Numeric (kind 1: three digits in 10 bits) or alphanumeric (kind 0: two characters in 11 bits)
 * mode.
 */
public final class QrCharData extends QrData {

    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ $%*+-./:";

    private final int kind;

    public QrCharData(int mode, int kind, String text) {
        super(mode, text);
        this.kind = kind;
    }

    @Override
    public int length() {
        return text.length();
    }

    @Override
    public void write(BitBuffer buffer) {
        switch (kind) {
            case 1: {
                int i = 0;
                // Full groups of three digits: for "12345" this writes 123 and leaves "45".
                for (; i + 2 < text.length(); i += 3) {
                    buffer.put(Integer.parseInt(text.substring(i, i + 3)), 10);
                }
                if (i < text.length()) {
                    String rest = text.substring(i);
                    // One leftover digit needs 4 bits (up to 9), and two need 7 bits (up to 99).
                    buffer.put(Integer.parseInt(rest), rest.length() == 1 ? 4 : 7);
                }
                break;
            }
            default: {
                int i = 0;
                for (; i + 1 < text.length(); i += 2) {
                    // Each pair becomes first * 45 + second, so "AC" is 10 * 45 + 12 = 462, and
                    // the top value, 2024, fits in 11 bits.
                    buffer.put(code(text.charAt(i)) * 45 + code(text.charAt(i + 1)), 11);
                }
                if (i < text.length()) {
                    buffer.put(code(text.charAt(i)), 6);
                }
                break;
            }
        }
    }

    private static int code(char c) {
        int index = ALPHANUMERIC.indexOf(c);
        // Lowercase letters and any other character outside the table throw here.
        if (index < 0) {
            throw new IllegalArgumentException("Not an alphanumeric character: " + c);
        }
        return index;
    }
}
