package app.upnp;

/**
 * The owner of the shared warning log: ExifLog writes its warnings under this class's simple name
 * ("Buffer") as the tag, whichever class calls it.
 */
public final class Buffer {
    private Buffer() {
    }
}
