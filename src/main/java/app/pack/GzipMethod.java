package app.pack;

/**
 * The compression the EPG codec uses (EpgCodec.format) under the name the item decoders hold it
 * by; compression.GzipMethod is this type.
 */
public interface GzipMethod {
}
