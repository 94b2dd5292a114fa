package app.qrcode;

/** Where a module lies within its pattern; UNKNOWN when that doesn't matter. */
public enum QrRegion {
    UNKNOWN
}
