/*
 * Specializes the sized pool to byte arrays, so get returns byte arrays.
 */
package app.media;

public interface ByteArrayPool extends SizedPool<byte[]> {
}
