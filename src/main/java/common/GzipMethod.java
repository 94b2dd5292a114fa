package common;

/**
 * The compression the EPG codec uses (EpgCodec.gzipMethod) under the name the storage
 * payloads hold it by; compression.GzipMethod is this type.
 */
public interface GzipMethod {
}
