package app.qrcode;

/** What part of the QR symbol a module belongs to. */
public enum QrCellType {
    POSITION_PROBE,
    POSITION_ADJUST,
    TIMING_PATTERN,
    DEFAULT,
    MARGIN
}
