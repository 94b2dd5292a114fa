package codec;

/**
 * How cache, backup and data files are compressed. Each method is one object (the INSTANCE of
 * compression.NoneMethod, GzipMethod, SnappyMethod, DeflateMethod and XzMethod); CodecUtil does
 * the work for each.
 */
public abstract class CompressionMethod {
    protected CompressionMethod() {
    }
}
