package app.channel.actions;

import app.dialog.SettingsValueSupplier;

import java.nio.charset.Charset;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.Charsets;

/**
 * The password encryption of the app's backups (BackupCodec): AES with the cipher transform the
 * settings supply (SettingsValueSupplier kind 13), the key made from the password doubling as
 * the IV.
 */
public final class AesDecrypter {
    public static final Lazy<Object> cipherTransform = LazyKt.lazy(new SettingsValueSupplier(13));

    private AesDecrypter() {
    }

    /**
     * The 16-character key a password stands for: the first 16 hex digits of its MD5, so any
     * password gives an AES-128 key of ASCII characters (a guess at the derivation; backup and
     * restore both use this one).
     */
    public static String normalizeKey(String password) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(password.getBytes(Charsets.UTF_8));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.substring(0, 16);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The data BackupCodec.backup encrypted with this password. */
    public static byte[] decrypt(String password, byte[] data) throws GeneralSecurityException {
        String key = normalizeKey(password);
        Charset charset = Charsets.UTF_8;
        Cipher cipher = Cipher.getInstance((String) cipherTransform.getValue());
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(charset), "AES"), new IvParameterSpec(key.getBytes(charset)));
        return cipher.doFinal(data);
    }

    /** Whether the cipher can be had for a mode (1: encrypt, 2: decrypt) on this device. */
    public static final class ModeCheck {
        private ModeCheck() {
        }

        public static boolean isFlagSet(int mode) {
            try {
                Cipher.getInstance((String) cipherTransform.getValue());
                return mode == Cipher.ENCRYPT_MODE || mode == Cipher.DECRYPT_MODE;
            } catch (GeneralSecurityException e) {
                return false;
            }
        }
    }
}
