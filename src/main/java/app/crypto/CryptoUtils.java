package app.crypto;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding, the key doubling as the IV, as the app's backups use it
 * (BackupCodec). PlaylistStore wraps the saved playlists in two such layers.
 */
public final class CryptoUtils {
    private static final String TRANSFORM = "AES/CBC/PKCS5Padding";

    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] key, byte[] data) {
        try {
            return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Null when the data was not encrypted with this key (or is damaged). */
    public static byte[] decrypt(byte[] key, byte[] data) {
        try {
            return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
        } catch (Exception e) {
            return null;
        }
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORM);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        return cipher;
    }
}
