/*
 * Tags a module with its pattern type and region, and cells may share one.
 */
package app.qrcode;

public final class QrCellInfo {

    public final QrCellType type;
    public final QrRegion region;

    public QrCellInfo(QrCellType type, QrRegion region) {
        this.type = type;
        this.region = region;
    }
}
