/*
 * CompressionMethod subtype made with argument 0. INSTANCE and ALT_INSTANCE are two distinct
 * objects, so they are never the same reference.
 */
package app.segment;

import compression.CompressionMethod;

public final class DefaultSegmentType extends CompressionMethod {
    public static final DefaultSegmentType INSTANCE = new DefaultSegmentType();
    public static final DefaultSegmentType ALT_INSTANCE = new DefaultSegmentType();

    public DefaultSegmentType() {
        super(0);
    }
}
