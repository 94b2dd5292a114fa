package app.rows;

import java.util.HashMap;

/**
 * The value ValueSupplier's lazy kinds 6, 7, 9 and 11 build: an empty map that its reader fills
 * (XmltvParser keeps the channel icon urls in the one of kind 90). The kind only tells them apart.
 */
public final class RowFactory extends HashMap<Object, Object> {
    public final int kind;

    public RowFactory(int kind) {
        this.kind = kind;
    }
}
