package app.qrcode;

import com.google.zxing.qrcode.decoder.Version;

/** Layout tables and module setters for building a QR symbol. */
public final class QrMatrix {

    /** Alignment pattern centres for each version, from ZXing's version table. */
    public static final int[][] alignmentPositions = new int[40][];

    /** Characters that fit, by [version - 1][level L, M, Q, H][mode numeric, alphanumeric, byte]. */
    public static final int[][][] capacityTable = new int[40][4][3];

    static {
        for (int version = 1; version <= 40; version++) {
            alignmentPositions[version - 1] = Version.getVersionForNumber(version).getAlignmentPatternCenters();
            for (int level = 0; level < 4; level++) {
                int[] spec = RsBlock.blockTable[(version - 1) * 4 + level];
                int dataBits = 0;
                for (int g = 0; g < spec.length; g += 3) {
                    dataBits += spec[g] * spec[g + 2] * 8;
                }
                int[] lengthBits = version < 10 ? new int[]{10, 9, 8} : version < 27 ? new int[]{12, 11, 16} : new int[]{14, 13, 16};
                int numeric = dataBits - 4 - lengthBits[0];
                int rest = numeric % 10;
                capacityTable[version - 1][level][0] = numeric / 10 * 3 + (rest >= 7 ? 2 : rest >= 4 ? 1 : 0);
                int alpha = dataBits - 4 - lengthBits[1];
                capacityTable[version - 1][level][1] = alpha / 11 * 2 + (alpha % 11 >= 6 ? 1 : 0);
                capacityTable[version - 1][level][2] = (dataBits - 4 - lengthBits[2]) / 8;
            }
        }
    }

    private QrMatrix() {
    }

    /**
     * Draws a position probe of the given width with its top-left corner at (row, col), and the
     * light separator around it where it falls inside the symbol.
     */
    public static void addPositionProbe(int row, int col, QrCell[][] cells, int width) {
        int size = cells.length;
        QrCellInfo info = new QrCellInfo(QrCellType.POSITION_PROBE, QrRegion.UNKNOWN);
        for (int r = -1; r <= width; r++) {
            for (int c = -1; c <= width; c++) {
                int y = row + r;
                int x = col + c;
                if (y < 0 || y >= size || x < 0 || x >= size) {
                    continue;
                }
                boolean inside = r >= 0 && r < width && c >= 0 && c < width;
                boolean dark = inside && (r == 0 || r == width - 1 || c == 0 || c == width - 1
                        || (r >= 2 && r <= width - 3 && c >= 2 && c <= width - 3));
                cells[y][x] = new QrCell(dark, y, x, size, info);
            }
        }
    }

    public static void setCell(int row, int col, boolean dark, QrCell[][] cells) {
        QrCell cell = cells[row][col];
        if (cell != null) {
            cell.dark = dark;
        } else {
            cells[row][col] = new QrCell(dark, row, col, cells.length, new QrCellInfo(QrCellType.DEFAULT, QrRegion.UNKNOWN));
        }
    }
}
