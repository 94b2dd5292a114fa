package app.util;

/** The key of the inner layer around the saved playlists (PlaylistStore.storeEncrypted). */
public final class InnerKey {
    public static final byte[] bytes = KeyBytes.derive("app.util.InnerKey");

    private InnerKey() {
    }
}
