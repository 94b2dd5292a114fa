package app.playlist2;

/**
 * What an M3U read keeps across its entries: whether any entry carried catchup tags, and the
 * base address that relative logo names are appended to (the header's url-logo).
 */
public final class ParseContext {
    public boolean hasCatchup;
    public String logoBase;
}
