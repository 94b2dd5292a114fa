package app.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

/**
 * 16-byte AES keys for the app's own storage. The original key material is not part of these
 * sources, so each key is the start of the SHA-256 of its name: stable across runs of this build,
 * but data saved by another build does not decrypt (PlaylistStore.load then finds no playlists).
 */
final class KeyBytes {
    private KeyBytes() {
    }

    static byte[] derive(String name) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(name.getBytes(StandardCharsets.UTF_8));
            return Arrays.copyOf(digest, 16);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
