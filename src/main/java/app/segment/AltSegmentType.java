/*
 * Singleton CompressionMethod subtype made with argument 0 that adds no behaviour of its own.
 */
package app.segment;

import compression.CompressionMethod;

public final class AltSegmentType extends CompressionMethod {
    public static final AltSegmentType INSTANCE = new AltSegmentType();

    public AltSegmentType() {
        super(0);
    }
}
