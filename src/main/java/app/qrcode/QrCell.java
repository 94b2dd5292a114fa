package app.qrcode;

/** One module of a QR symbol of the given side length. */
public final class QrCell {

    public boolean dark;
    public final int row;
    public final int col;
    public final int size;
    public final QrCellInfo info;

    public QrCell(boolean dark, int row, int col, int size, QrCellInfo info) {
        this.dark = dark;
        this.row = row;
        this.col = col;
        this.size = size;
        this.info = info;
    }
}
