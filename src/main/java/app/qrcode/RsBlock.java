package app.qrcode;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.google.zxing.qrcode.decoder.Version;

/**
 * One Reed-Solomon block: totalCount codewords of which dataCount carry data. blockTable holds,
 * for each version 1 to 40 and level L, M, Q, H in turn, {count, total, data} for one group of
 * blocks or six entries for two groups; the figures come from ZXing's version table.
 */
public final class RsBlock {

    public static final int[][] blockTable = new int[160][];

    static {
        ErrorCorrectionLevel[] levels = {ErrorCorrectionLevel.L, ErrorCorrectionLevel.M, ErrorCorrectionLevel.Q, ErrorCorrectionLevel.H};
        for (int version = 1; version <= 40; version++) {
            for (int level = 0; level < 4; level++) {
                Version.ECBlocks ecBlocks = Version.getVersionForNumber(version).getECBlocksForLevel(levels[level]);
                Version.ECB[] groups = ecBlocks.getECBlocks();
                int ecCount = ecBlocks.getECCodewordsPerBlock();
                int[] spec = new int[groups.length * 3];
                for (int g = 0; g < groups.length; g++) {
                    spec[g * 3] = groups[g].getCount();
                    spec[g * 3 + 1] = groups[g].getDataCodewords() + ecCount;
                    spec[g * 3 + 2] = groups[g].getDataCodewords();
                }
                blockTable[(version - 1) * 4 + level] = spec;
            }
        }
    }

    public final int totalCount;
    public final int dataCount;

    public RsBlock(int totalCount, int dataCount) {
        this.totalCount = totalCount;
        this.dataCount = dataCount;
    }
}
