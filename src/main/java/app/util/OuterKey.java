package app.util;

/** The key of the outer layer around the saved playlists (PlaylistStore.storeEncrypted). */
public final class OuterKey {
    public static final byte[] bytes = KeyBytes.derive("app.util.OuterKey");

    private OuterKey() {
    }
}
