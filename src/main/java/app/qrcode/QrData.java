package app.qrcode;

/** Text to encode in one QR data mode: 1 numeric, 2 alphanumeric, 3 byte. */
public abstract class QrData {

    public final int mode;
    public final String text;

    protected QrData(int mode, String text) {
        this.mode = mode;
        this.text = text;
    }

    /** The character count written after the mode indicator. */
    public abstract int length();

    public abstract void write(BitBuffer buffer);
}
