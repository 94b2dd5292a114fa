/*
 * Shows a dialog with a title and either the given text or a QR code built from that text, and can
 * call a tick callback on a timer while the dialog is open. When the text is hidden, show2 does
 * the QR work. It sizes the data against capacityTable, lays out the fixed patterns and the format
 * and version bits, and adds Reed–Solomon codewords per block. It then interleaves and places the
 * codewords with a checkerboard mask and draws the cells into a bitmap. When the text is shown, it
 * is copied to the clipboard instead. The timer's state is pendingTask: show2 posts a start task
 * that hands off to AutoRefreshTask, and dismissDialog and onMoveUp cancel by removing and
 * clearing that field.
 */
package app.dialog;

import studio.daldefen.ottnavigator.R;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Pattern;

import app.enums.EnumOrdinal;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;
import kotlin.NoWhenBranchMatchedException;
import app.math.Polynomial;
import app.qrcode.BitBuffer;
import app.qrcode.QrByteData;
import app.qrcode.QrCell;
import app.qrcode.QrCellInfo;
import app.qrcode.QrCellType;
import app.qrcode.QrCharData;
import app.qrcode.QrData;
import app.qrcode.QrMath;
import app.qrcode.QrMatrix;
import app.qrcode.QrRegion;
import app.qrcode.RsBlock;
import app.qrcode.render.QrCanvas;
import app.core.AppGlobals;
import app.core.DelayedAction;

public final class BarcodeDialog extends BaseDialog {

    public final String title;
    /**
     * show2 reads it in both branches, through replace or through the regex matcher, so it must be
     * non-null.
     */
    public final String text;
    /**
     * Chooses between two outcomes: true shows the text and copies it to the clipboard, false
     * hides the text and draws the QR code instead.
     */
    public final boolean showText;
    /**
     * Optional. When null, no timer is started, and dismissDialog and onMoveUp skip their cancel
     * step.
     */
    public final Function1<BarcodeDialog, Unit> onTick;
    /**
     * Its millis sets the wait before the start task runs and the gap between later ticks; null
     * means 1000 ms. The start task adds a fixed 1000 ms before the first tick, so with millis 500
     * the first tick comes after about 1500 ms.
     */
    public final DelayedAction delayConfig;
    /**
     * Lazily created Handler on which AutoRefreshTask instances are posted and from which they are
     * removed.
     */
    public final Lazy handler$delegate;
    /**
     * The one Runnable the timer treats as current: first the start task, then the
     * AutoRefreshTask. Null after cancelling, which stops re-posting and makes a still-queued
     * start task return early.
     */
    public Runnable pendingTask;

    /**
     * Passes no delay config and no tick callback, so no timer ever runs for this dialog.
     */
    public BarcodeDialog(String title, String text, boolean showText) {
        this(title, text, showText, null, null);
    }

    @Override
    public final void dismissDialog() {
        // Cancelling is only needed when a callback was given, because only then does show2 set
        // pendingTask.
        if (this.onTick != null) {
            Runnable runnable = this.pendingTask;
            if (runnable != null) {
                ((Handler) this.handler$delegate.getValue()).removeCallbacks(runnable);
            }
            // Clearing the field matters even after removeCallbacks, because a task that is
            // already running reads it before re-posting.
            this.pendingTask = null;
        }
        super.dismissDialog();
    }

    @Override
    public final boolean isFullScreen() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_barcode;
    }

    @Override
    public final void onMoveUp() {
        // Stops the timer in the same way as dismissDialog, but does not call dismissDialog.
        if (this.onTick != null) {
            Runnable runnable = this.pendingTask;
            if (runnable != null) {
                ((Handler) this.handler$delegate.getValue()).removeCallbacks(runnable);
            }
            this.pendingTask = null;
        }
    }

    @Override
    public final void show2(Activity activity) {
        super.show2(activity);
        AppDialog appDialog = this.dialog;
        if (appDialog == null) {
            appDialog = null;
        }
        TextView titleView = (TextView) appDialog.findViewById(R.id.text_title);
        String title = this.title;
        // A null or blank title hides the title view (8 is View.GONE) instead of showing an empty
        // line.
        if (title == null || StringsKt.isBlank(title)) {
            titleView.setVisibility(8);
        } else {
            titleView.setText(title);
        }
        AppDialog appDialog2 = this.dialog;
        if (appDialog2 == null) {
            appDialog2 = null;
        }
        TextView textView = (TextView) appDialog2.findViewById(R.id.text_value);
        String text = this.text;
        boolean showText = this.showText;
        if (!showText) {
            textView.setVisibility(8);
        } else {
            // Each run of two spaces becomes a line break, so "AB  CD" displays as AB and CD on
            // two lines.
            textView.setText(StringsKt.replace(text, "  ", "\n", false));
        }
        AppDialog appDialog3 = this.dialog;
        if (appDialog3 == null) {
            appDialog3 = null;
        }
        ImageView imageView = (ImageView) appDialog3.findViewById(R.id.image_code);
        // The QR code is built only when the text is hidden, so the text view and the image are
        // never both shown.
        if (!showText) {
            // Encodes the text as a QR code and renders it into a bitmap.
            int encodeOrdinal = EnumOrdinal.ordinal(3);
            QrData data;
            // The branch follows EnumOrdinal.ordinal(3): ordinal 2 wraps the text in QrByteData, 1
            // and 0 wrap it in QrCharData with different arguments, and any other value throws.
            if (encodeOrdinal != 0) {
                if (encodeOrdinal != 1) {
                    if (encodeOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    data = new QrByteData(text);
                } else {
                    data = new QrCharData(2, 0, text);
                }
            } else {
                data = new QrCharData(1, 1, text);
            }
            int dataType;
            // Classifies the text: digits only gives 1, text made only of digits, capitals, space
            // and $%*+-./: gives 2, and anything else gives 3.
            if (Pattern.compile("^[0-9A-Z $%*+\\-./:]+$").matcher(text).matches()) {
                if (Pattern.compile("^\\d+$").matcher(text).matches()) {
                    dataType = 1;
                } else {
                    dataType = 2;
                }
            } else {
                dataType = 3;
            }
            // The text above is always encoded as bytes, so it is sized as bytes too.
            dataType = 3;
            // sizingData is built the same way as data, so its length() is the count checked
            // against the capacity table.
            int sizingOrdinal = EnumOrdinal.ordinal(dataType);
            QrData sizingData;
            if (sizingOrdinal != 0) {
                if (sizingOrdinal != 1) {
                    if (sizingOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    sizingData = new QrByteData(text);
                } else {
                    sizingData = new QrCharData(2, 0, text);
                }
            } else {
                sizingData = new QrCharData(1, 1, text);
            }
            int sizingLength = sizingData.length();
            int typeNumber = 1;
            // Tries versions 1 to 24 in order and stops at the first whose capacity holds
            // sizingLength. If none does, it jumps straight to 40. Example: if version 1 holds
            // fewer than sizingLength and version 2 holds at least that many, typeNumber ends at
            // 2.
            while (true) {
                if (typeNumber >= 25) {
                    typeNumber = 40;
                    break;
                }
                // The capacity table is indexed by version, by EnumOrdinal.ordinal(2) and by the
                // ordinal of dataType; the middle index also selects the block layout further
                // down.
                if (sizingLength <= QrMatrix.capacityTable[typeNumber - 1][EnumOrdinal.ordinal(2)][EnumOrdinal.ordinal(dataType)]) {
                    break;
                }
                typeNumber++;
            }
            int moduleOffset = typeNumber * 4;
            // The side length in modules is 4 per version plus 17, so version 1 gives 21 and
            // version 40 gives 177.
            int size = moduleOffset + 17;
            // Every cell starts null, meaning free. Data placement later fills only cells that are
            // still null, so everything placed before it is kept.
            QrCell[][] cells = new QrCell[size][];
            for (int row = 0; row < size; row++) {
                QrCell[] rowCells = new QrCell[size];
                for (int col = 0; col < size; col++) {
                    rowCells[col] = null;
                }
                cells[row] = rowCells;
            }
            QrMatrix.addPositionProbe(0, 0, cells, 7);
            // Offset size - 7 puts the other two probes at the far ends of the first row and the
            // first column; for size 21 this offset is 14.
            int probeOffset = moduleOffset + 10;
            QrMatrix.addPositionProbe(probeOffset, 0, cells, 7);
            QrMatrix.addPositionProbe(0, probeOffset, cells, 7);
            // Alignment patterns
            int typeIndex = typeNumber - 1;
            // Every pair of listed coordinates is a candidate centre, including pairs that land on
            // a probe.
            int[] positions = QrMatrix.alignmentPositions[typeIndex];
            QrRegion region = QrRegion.UNKNOWN;
            for (int rowIndex = 0; rowIndex < positions.length; rowIndex++) {
                for (int colIndex = 0; colIndex < positions.length; colIndex++) {
                    int centerRow = positions[rowIndex];
                    int centerCol = positions[colIndex];
                    // A centre that is already filled, for example by a probe, is skipped, so only
                    // free positions get a 5x5 pattern.
                    if (cells[centerRow][centerCol] == null) {
                        for (int rowDelta = -2; rowDelta < 3; rowDelta++) {
                            for (int colDelta = -2; colDelta < 3; colDelta++) {
                                int row = centerRow + rowDelta;
                                QrCell[] rowCells = cells[row];
                                int col = centerCol + colDelta;
                                // The outer ring and the centre are dark and the ring between them
                                // is light. For example, delta (-2, 0) is dark, (-1, 1) is light
                                // and (0, 0) is dark.
                                boolean dark = rowDelta == -2 || rowDelta == 2 || colDelta == -2 || colDelta == 2 || rowDelta == 0 && colDelta == 0;
                                rowCells[col] = new QrCell(dark, row, col, size, new QrCellInfo(QrCellType.POSITION_ADJUST, region));
                            }
                        }
                    }
                }
            }
            // Timing patterns
            int timingEnd = moduleOffset + 9;
            QrCellType timingType = QrCellType.TIMING_PATTERN;
            for (int row = 8; row < timingEnd; row++) {
                QrCell[] rowCells = cells[row];
                if (rowCells[6] == null) {
                    rowCells[6] = new QrCell(row % 2 == 0, row, 6, size, new QrCellInfo(timingType, region));
                }
            }
            for (int col = 8; col < timingEnd; col++) {
                QrCell[] rowCells = cells[6];
                if (rowCells[col] == null) {
                    rowCells[col] = new QrCell(col % 2 == 0, 6, col, size, new QrCellInfo(timingType, region));
                }
            }
            // Format information: BCH code of the format data, masked with 0x5412.
            int formatRemainder;
            // The format data is 0 << 13, which is zero. The division loop therefore exits on its
            // first check, because 0 bits is fewer than the 11 bits of 1335, and formatBits is
            // just 0x5412.
            int formatData = formatRemainder = 0 << 13;
            // This is binary polynomial division: while the remainder has at least as many bits as
            // 1335, 1335 is shifted to line up the top bits and XORed in. What is left has at most
            // 10 bits.
            while (true) {
                int remainderBits = 0;
                for (int bits = formatRemainder; bits != 0; bits >>>= 1) {
                    remainderBits++;
                }
                int generatorBits = 0;
                for (int bits = 1335; bits != 0; bits >>>= 1) {
                    generatorBits++;
                }
                if (remainderBits - generatorBits < 0) {
                    break;
                }
                int shiftRemainderBits = 0;
                for (int bits = formatRemainder; bits != 0; bits >>>= 1) {
                    shiftRemainderBits++;
                }
                int shiftGeneratorBits = 0;
                for (int bits = 1335; bits != 0; bits >>>= 1) {
                    shiftGeneratorBits++;
                }
                formatRemainder ^= 1335 << shiftRemainderBits - shiftGeneratorBits;
            }
            int formatBits = (formatRemainder | formatData) ^ 0x5412;
            // This is the first copy of the 15 format bits, least significant first. Bits 0-5 go
            // to indexes 0-5, and bits 6-7 go to 7-8, stepping over index 6 where the timing line
            // runs. Bits 8-14 go to size - 7 through size - 1.
            for (int bit = 0; bit < 15; bit++) {
                boolean dark = (formatBits >> bit & 1) == 1;
                if (bit < 6) {
                    QrMatrix.setCell(bit, 8, dark, cells);
                } else if (bit < 8) {
                    QrMatrix.setCell(bit + 1, 8, dark, cells);
                } else {
                    QrMatrix.setCell(moduleOffset + 2 + bit, 8, dark, cells);
                }
            }
            // This is the second copy, along the other line. Bits 0-7 go to size - 1 down to size
            // - 8, bit 8 goes to 7, and bits 9-14 go to 5 down to 0, again stepping over index 6.
            for (int bit = 0; bit < 15; bit++) {
                boolean dark = (formatBits >> bit & 1) == 1;
                if (bit < 8) {
                    QrMatrix.setCell(8, size - bit - 1, dark, cells);
                } else if (bit < 9) {
                    QrMatrix.setCell(8, 15 - bit, dark, cells);
                } else {
                    QrMatrix.setCell(8, 14 - bit, dark, cells);
                }
            }
            // One extra module, at size - 8 and 8, is set dark regardless of the data.
            QrMatrix.setCell(timingEnd, 8, true, cells);
            // Version information for version 7 and above
            QrCellType defaultType = QrCellType.DEFAULT;
            // Versions below 7 carry no version block.
            if (typeNumber >= 7) {
                int versionRemainder;
                // The result has 18 bits: the version number in the top 6 and a 12-bit remainder
                // from dividing by 7973, done the same way as for the format bits. For version 7,
                // 7 << 12 is 15 bits long against 13 bits for 7973, so the first XOR uses a shift
                // of 2.
                int versionData = versionRemainder = typeNumber << 12;
                while (true) {
                    int remainderBits = 0;
                    for (int bits = versionRemainder; bits != 0; bits >>>= 1) {
                        remainderBits++;
                    }
                    int generatorBits = 0;
                    for (int bits = 7973; bits != 0; bits >>>= 1) {
                        generatorBits++;
                    }
                    if (remainderBits - generatorBits < 0) {
                        break;
                    }
                    int shiftRemainderBits = 0;
                    for (int bits = versionRemainder; bits != 0; bits >>>= 1) {
                        shiftRemainderBits++;
                    }
                    int shiftGeneratorBits = 0;
                    for (int bits = 7973; bits != 0; bits >>>= 1) {
                        shiftGeneratorBits++;
                    }
                    versionRemainder ^= 7973 << shiftRemainderBits - shiftGeneratorBits;
                }
                int versionBits = versionData | versionRemainder;
                // The first copy fills a 6x3 area at row bit / 3 and column size - 11 + bit % 3,
                // so bit 4 lands at row 1, column size - 10. A cell that is already present is
                // recoloured rather than replaced.
                for (int bit = 0; bit < 18; bit++) {
                    boolean dark = (versionBits >> bit & 1) == 1;
                    int row = bit / 3;
                    int col = bit % 3 + size - 11;
                    QrCell[] rowCells = cells[row];
                    QrCell cell = rowCells[col];
                    if (cell != null) {
                        cell.dark = dark;
                    } else {
                        rowCells[col] = new QrCell(dark, row, col, size, new QrCellInfo(defaultType, region));
                    }
                }
                // Writes the same 18 bits again with rows and columns swapped.
                for (int bit = 0; bit < 18; bit++) {
                    boolean dark = (versionBits >> bit & 1) == 1;
                    int row = bit % 3 + size - 11;
                    int col = bit / 3;
                    QrCell[] rowCells = cells[row];
                    QrCell cell = rowCells[col];
                    if (cell != null) {
                        cell.dark = dark;
                    } else {
                        rowCells[col] = new QrCell(dark, row, col, size, new QrCellInfo(defaultType, region));
                    }
                }
            }
            // The table has four rows per version, and EnumOrdinal.ordinal(2) picks the row within
            // those four.
            int[] blockSpec = RsBlock.blockTable[EnumOrdinal.ordinal(2) + typeIndex * 4];
            RsBlock[] blocks;
            // A 3-entry row describes one group: the count, then the two RsBlock arguments. A
            // longer row adds a second group whose count and arguments are entries 3, 4 and 5, and
            // the first group's blocks come first. All blocks in a group share one RsBlock
            // instance.
            if (blockSpec.length == 3) {
                RsBlock block = new RsBlock(blockSpec[1], blockSpec[2]);
                int count = blockSpec[0];
                blocks = new RsBlock[count];
                for (int index = 0; index < count; index++) {
                    blocks[index] = block;
                }
            } else {
                int count = blockSpec[0] + blockSpec[3];
                RsBlock firstBlock = new RsBlock(blockSpec[1], blockSpec[2]);
                RsBlock secondBlock = new RsBlock(blockSpec[4], blockSpec[5]);
                blocks = new RsBlock[count];
                for (int index = 0; index < count; index++) {
                    blocks[index] = index < blockSpec[0] ? firstBlock : secondBlock;
                }
            }
            BitBuffer buffer = new BitBuffer(0);
            int mode = data.mode;
            int modeBits;
            // Modes 1, 2 and 3 are written as the 4-bit values 1, 2 and 4.
            if (mode != 1) {
                if (mode != 2) {
                    if (mode != 3) {
                        throw null;
                    }
                    modeBits = 4;
                } else {
                    modeBits = 2;
                }
            } else {
                modeBits = 1;
            }
            buffer.put(modeBits, 4);
            int dataLength = data.length();
            int lengthBits;
            // The width of the length field depends on the version band (1-9, 10-26 or 27-40) and
            // on the ordinal of the mode.
            if (1 <= typeNumber && typeNumber < 10) {
                int modeOrdinal = EnumOrdinal.ordinal(mode);
                if (modeOrdinal == 0) {
                    lengthBits = 10;
                } else if (modeOrdinal == 1) {
                    lengthBits = 9;
                } else {
                    if (modeOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    lengthBits = 8;
                }
            } else if (1 <= typeNumber && typeNumber < 27) {
                int modeOrdinal = EnumOrdinal.ordinal(mode);
                if (modeOrdinal == 0) {
                    lengthBits = 12;
                } else if (modeOrdinal == 1) {
                    lengthBits = 11;
                } else {
                    if (modeOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    lengthBits = 16;
                }
            } else {
                // Only reached above version 26; a version outside 1 to 40 throws here.
                if (1 > typeNumber || typeNumber >= 41) {
                    throw new IllegalArgumentException("'type' must be greater than 0 and cannot be greater than 40: " + typeNumber);
                }
                int modeOrdinal = EnumOrdinal.ordinal(mode);
                if (modeOrdinal == 0) {
                    lengthBits = 14;
                } else if (modeOrdinal == 1) {
                    lengthBits = 13;
                } else {
                    if (modeOrdinal != 2) {
                        throw new NoWhenBranchMatchedException();
                    }
                    lengthBits = 16;
                }
            }
            // Completes the header: 4 mode bits and the length field, followed by the data's own
            // bits.
            buffer.put(dataLength, lengthBits);
            data.write(buffer);
            int totalDataCount = 0;
            for (RsBlock block : blocks) {
                totalDataCount += block.dataCount;
            }
            int totalDataBits = totalDataCount * 8;
            int bufferLength = buffer.length;
            // Text that is too long even for the chosen version throws here. Since the search
            // stops at 40, this is where over-long input fails.
            if (bufferLength > totalDataBits) {
                throw new IllegalArgumentException("Code length overflow (" + buffer.length + " > " + totalDataBits + ')');
            }
            // The terminator is four zero bits, written only when they fit.
            if (bufferLength + 4 <= totalDataBits) {
                buffer.put(0, 4);
            }
            // Pads to a byte boundary, then fills the rest with the bytes 236 and 17 in turn.
            // Example: with 152 data bits and 100 used, the terminator brings it to 104, which is
            // already a byte boundary, and 236, 17, 236, 17, 236, 17 then bring it to 152.
            while (buffer.length % 8 != 0) {
                buffer.putBit(false);
            }
            while (buffer.length < totalDataBits) {
                buffer.put(236, 8);
                if (buffer.length >= totalDataBits) {
                    break;
                }
                buffer.put(17, 8);
            }
            // Each block's data and EC arrays start empty and are replaced in the loop below.
            int[][] dataBlocks = new int[blocks.length][];
            for (int index = 0; index < blocks.length; index++) {
                dataBlocks[index] = new int[0];
            }
            int[][] ecBlocks = new int[blocks.length][];
            for (int index = 0; index < blocks.length; index++) {
                ecBlocks[index] = new int[0];
            }
            // Error correction codewords per block
            int blockCount = blocks.length;
            int blockIndex = 0;
            int totalCodewords = 0;
            int maxDataCount = 0;
            int slot = 0;
            int dataOffset = 0;
            int maxEcCount = 0;
            // slot and blockIndex advance together, so slot i holds the codewords of blocks[i].
            while (blockIndex < blockCount) {
                RsBlock block = blocks[blockIndex];
                int nextSlot = slot + 1;
                int dataCount = block.dataCount;
                int blockTotal = block.totalCount;
                int ecCount = blockTotal - dataCount;
                totalCodewords += blockTotal;
                if (maxDataCount < dataCount) {
                    maxDataCount = dataCount;
                }
                if (maxEcCount < ecCount) {
                    maxEcCount = ecCount;
                }
                int[] blockData = new int[dataCount];
                for (int index = 0; index < dataCount; index++) {
                    // Each block takes the next dataCount entries of buffer.bytes in order, masked
                    // to the range 0-255.
                    blockData[index] = ((int[]) buffer.bytes)[index + dataOffset] & 0xff;
                }
                dataBlocks[slot] = blockData;
                dataOffset += dataCount;
                // The generator starts as the constant 1 and is multiplied by (x + exp(i)) for i
                // from 0 to ecCount - 1. After the loop it has ecCount + 1 coefficients.
                Polynomial generator = new Polynomial(new int[]{1}, 0);
                int degree = 0;
                int[] generatorCoefficients;
                while (true) {
                    generatorCoefficients = (int[]) generator.coefficients;
                    if (degree >= ecCount) {
                        break;
                    }
                    Polynomial factor = new Polynomial(new int[]{1, QrMath.exp(degree)}, 0);
                    int[] factorCoefficients = (int[]) factor.coefficients;
                    int productLength = generatorCoefficients.length + factorCoefficients.length - 1;
                    int[] product = new int[productLength];
                    for (int index = 0; index < productLength; index++) {
                        product[index] = 0;
                    }
                    for (int generatorIndex = 0; generatorIndex < generatorCoefficients.length; generatorIndex++) {
                        for (int factorIndex = 0; factorIndex < factorCoefficients.length; factorIndex++) {
                            int index = generatorIndex + factorIndex;
                            // Multiplies coefficients in the field by adding logarithms and taking
                            // exp, and combines the products by XOR.
                            product[index] = product[index] ^ QrMath.exp(QrMath.logTable[generatorCoefficients[generatorIndex]]
                                    + QrMath.logTable[factorCoefficients[factorIndex]]);
                        }
                    }
                    generator = new Polynomial(product, 0);
                    degree++;
                }
                // Builds the data polynomial with the EC length as its second argument and reduces
                // it modulo the generator; the remainder supplies the EC codewords.
                Polynomial remainder = new Polynomial(dataBlocks[slot], generatorCoefficients.length - 1).mod(generator);
                int ecLength = generatorCoefficients.length - 1;
                int[] blockEc = new int[ecLength];
                // Right-aligns the remainder into ecLength slots and zero-fills on the left. With
                // ecLength 7 and a 5-term remainder, the first 2 entries are 0.
                for (int index = 0; index < ecLength; index++) {
                    int[] remainderCoefficients = (int[]) remainder.coefficients;
                    int sourceIndex = remainderCoefficients.length + index - ecLength;
                    blockEc[index] = sourceIndex >= 0 ? remainderCoefficients[sourceIndex] : 0;
                }
                ecBlocks[slot] = blockEc;
                blockIndex++;
                slot = nextSlot;
            }
            // Interleaves the data and error correction codewords of all blocks
            int[] codewords = new int[totalCodewords];
            int codewordIndex = 0;
            // Takes codeword 0 of every block, then codeword 1, and so on, skipping any block that
            // has run out. With data lengths 15 and 16, round 15 takes a codeword only from the
            // longer blocks.
            for (int index = 0; index < maxDataCount; index++) {
                for (int block = 0; block < blocks.length; block++) {
                    int[] blockData = dataBlocks[block];
                    if (index < blockData.length) {
                        codewords[codewordIndex] = blockData[index];
                        codewordIndex++;
                    }
                }
            }
            // The EC codewords follow all the data codewords and are interleaved the same way.
            for (int index = 0; index < maxEcCount; index++) {
                for (int block = 0; block < blocks.length; block++) {
                    int[] blockEc = ecBlocks[block];
                    if (index < blockEc.length) {
                        codewords[codewordIndex] = blockEc[index];
                        codewordIndex++;
                    }
                }
            }
            // Places the codewords in a zigzag from the bottom right, applying mask pattern 0
            int placeCol = moduleOffset + 16;
            // Starts at the bottom-right corner, at size - 1, moving upward (direction -1) through
            // two-column strips.
            int placeRow = placeCol;
            int codewordPos = 0;
            int direction = -1;
            int bitIndex = 7;
            while (placeCol > 0) {
                // Column 6 holds the vertical timing line, so a strip that reaches it shifts one
                // column left; the remaining strips are 5-4, 3-2 and 1-0.
                if (placeCol == 6) {
                    placeCol--;
                }
                while (true) {
                    for (int offset = 0; offset < 2; offset++) {
                        QrCell[] rowCells = cells[placeRow];
                        int col = placeCol - offset;
                        QrCell cell = rowCells[col];
                        // Only free cells take a bit; fixed patterns are passed over without using
                        // up a bit.
                        if (cell == null) {
                            boolean dark;
                            // Bits are read most significant first. Once all codewords are used,
                            // the remaining free cells start out light before masking.
                            if (codewordPos < totalCodewords) {
                                dark = (codewords[codewordPos] >>> bitIndex & 1) == 1;
                            } else {
                                dark = false;
                            }
                            // Cells whose row + col is even are inverted, so a padding cell at
                            // (20, 20) ends up dark.
                            if ((placeRow + col) % 2 == 0) {
                                dark = !dark;
                            }
                            if (cell != null) {
                                cell.dark = dark;
                            } else {
                                rowCells[col] = new QrCell(dark, placeRow, col, size, new QrCellInfo(defaultType, region));
                            }
                            // After 8 bits the next codeword starts.
                            if (--bitIndex == -1) {
                                codewordPos++;
                                bitIndex = 7;
                            }
                        }
                    }
                    // At the top or bottom edge, the row steps back inside, the direction flips
                    // and the strip moves two columns to the left.
                    placeRow += direction;
                    if (placeRow < 0 || size <= placeRow) {
                        placeRow -= direction;
                        direction = -direction;
                        placeCol -= 2;
                        break;
                    }
                }
            }
            // Draws each cell as a 25x25 square
            int imageSize = size * 25;
            // Each module becomes 25 pixels, so version 1 with 21 modules gives a 525x525 bitmap.
            QrCanvas image = new QrCanvas(imageSize, imageSize);
            QrCellType marginType = QrCellType.MARGIN;
            int y = 0;
            int row = 0;
            while (row < size) {
                QrCell[] rowCells = cells[row];
                int nextY = y + 1;
                int x = 0;
                for (QrCell cell : rowCells) {
                    int nextX = x + 1;
                    // Cells still null are not painted.
                    if (cell != null) {
                        QrCanvas square = new QrCanvas(25, 25);
                        if (cell.dark) {
                            // As Android colour ints, -16777216 is opaque black and -1 is opaque
                            // white. Margin cells and other light cells both get white.
                            square.fill(-16777216);
                        } else if (cell.info.type != marginType) {
                            square.fill(-1);
                        } else {
                            square.fill(-1);
                        }
                        image.canvas.drawBitmap(square.bitmap, x * 25, 25 * y, null);
                    }
                    x = nextX;
                }
                row++;
                y = nextY;
            }
            imageView.setImageBitmap(image.bitmap);
        } else {
            imageView.setVisibility(8);
        }
        if (showText) {
            // A shown text is also copied to the clipboard, with the title as its label. If there
            // is no clipboard service, the copy is skipped.
            ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService("clipboard");
            if (clipboardManager != null) {
                clipboardManager.setPrimaryClip(ClipData.newPlainText(title, text));
            }
        }
        // The delay comes from delayConfig, or is 1000 ms without it. A delay of zero or less
        // posts the start task immediately.
        if (this.onTick != null) {
            DelayedAction delayConfig = this.delayConfig;
            Long defaultDelay = 1000L;
            long delay = delayConfig != null ? delayConfig.millis : defaultDelay.longValue();
            Runnable startTask = new Runnable() {
                @Override
                public final void run() {
                    try {
                        BarcodeDialog barcodeDialog = BarcodeDialog.this;
                        // A start task that is no longer pendingTask was cancelled or replaced, so
                        // it does nothing.
                        if (barcodeDialog.pendingTask != this) {
                            return;
                        }
                        // The first tick comes a fixed 1000 ms after this point, and later ticks
                        // follow the delayConfig interval.
                        AutoRefreshTask refreshTask = new AutoRefreshTask(barcodeDialog);
                        ((Handler) barcodeDialog.handler$delegate.getValue()).postDelayed(refreshTask, 1000L);
                        // Storing the refresh task lets AutoRefreshTask re-post itself and lets
                        // dismissDialog or onMoveUp remove it.
                        barcodeDialog.pendingTask = refreshTask;
                    } catch (Exception e) {
                        // An exception while scheduling is logged rather than rethrown out of the
                        // handler callback.
                        AppGlobals.logError(e, null);
                    }
                }
            };
            // Set before posting, so the identity check inside run() finds this task.
            this.pendingTask = startTask;
            if (delay <= 0) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(startTask);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(startTask, delay);
            }
        }
        AppDialog appDialog4 = this.dialog;
        (appDialog4 != null ? appDialog4 : null).show();
    }

    public BarcodeDialog(String title, String text, boolean showText, DelayedAction delayConfig, Function1<BarcodeDialog, Unit> onTick) {
        super(13);
        this.title = title;
        this.text = text;
        this.showText = showText;
        this.delayConfig = delayConfig;
        this.onTick = onTick;
        // The Handler is created on first use rather than when the dialog is constructed.
        this.handler$delegate = LazyKt.lazy(new SettingsValueSupplier(2));
    }

    // Not meant to be called.
    public BarcodeDialog() {
        super(0);
        throw null;
    }
}
