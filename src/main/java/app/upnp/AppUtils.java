package app.upnp;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import app.channel.actions.DeviceIdHelper;
import app.channel.actions.SystemUtils;
import app.core.DelayedAction;
import kotlin.text.CharsKt;

/** Small helpers: radix checks, hour shifts, hashes, tokens and the device's MAC-style id. */
public final class AppUtils {
    private AppUtils() {
    }

    /** The radix itself when it is 2 to 36, as Character.digit accepts; otherwise it throws. */
    public static int checkRadix(int radix) {
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
        return radix;
    }

    /** A shift of the given hours; null when no hours are given. */
    public static DelayedAction hoursToDuration(Integer hours) {
        if (hours == null) {
            return null;
        }
        return new DelayedAction(hours * 3600000L);
    }

    /** The title-case form of c in the locale (it may be more than one character). */
    public static String capitalizeChar(char c, Locale locale) {
        return CharsKt.titlecase(c, locale);
    }

    /** A 31-based hash of text followed by salt, as String.hashCode computes it. */
    public static int checksum(String text, String salt) {
        return (text + salt).hashCode();
    }

    /** Lower-case hex MD5 of the text's UTF-8 bytes. */
    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A new random key of 32 hex digits. */
    public static String generateToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** This device's MAC-style id, made from its device id. */
    public static String getMacAddress() {
        return formatMac(DeviceIdHelper.derive(SystemUtils.deviceId()));
    }

    /** The first twelve hex digits of hex as six upper-case pairs joined by ':'. */
    public static String formatMac(String hex) {
        StringBuilder digits = new StringBuilder(hex.toUpperCase(Locale.ROOT));
        while (digits.length() < 12) {
            digits.append('0');
        }
        StringBuilder mac = new StringBuilder(17);
        for (int i = 0; i < 12; i += 2) {
            if (mac.length() > 0) {
                mac.append(':');
            }
            mac.append(digits, i, i + 2);
        }
        return mac.toString();
    }

    /** Throws t as it is, checked or not. */
    public static RuntimeException rethrowUnchecked(Throwable t) {
        throw AppUtils.<RuntimeException>sneaky(t);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> T sneaky(Throwable t) throws T {
        throw (T) t;
    }

    /**
     * The time-shift picker: one row per offset from -12:00 to +14:00 in half hours, the current
     * one checked, under a header line (a channel, group or playlist name). A pick hands
     * onPick the hours and minutes as the shift setters read them (negative hours with the
     * minutes as a positive count, e.g. -3:30 gives -3 and 30); dismissing runs onDismiss.
     */
    public static void showTimeZonePicker(android.app.Activity activity, DelayedAction current, String header,
                                          kotlin.jvm.functions.Function0 onDismiss, kotlin.jvm.functions.Function2 onPick) {
        String title = studio.daldefen.ottnavigator.BaseApplication.instance.getString(studio.daldefen.ottnavigator.R.string.timeshift_timezone);
        app.dialog.ActionSheet sheet = new app.dialog.ActionSheet(4, onDismiss, title, false);
        if (header != null) {
            app.dialog.ActionSheet.addLine(sheet, header, null, 2);
        }
        Integer currentSeconds = current == null ? Integer.valueOf(0) : Integer.valueOf((int) (current.delayMillis / 1000L));
        for (int halfHours = -24; halfHours <= 28; halfHours++) {
            if (halfHours == -1) {
                // -0:30 cannot be given as hours and minutes with a sign on the hours.
                continue;
            }
            int seconds = halfHours * 1800;
            final int hours = halfHours / 2;
            final int minutes = Math.abs(halfHours % 2) * 30;
            String label = app.channel.actions.DateUtils.formatTimeOffset(activity.getResources(), seconds);
            app.dialog.ActionSheet.addItem(sheet, label, null, null, false, false, null, null, null, null,
                    currentSeconds.intValue() == seconds, false, null, null, null, false,
                    new kotlin.jvm.functions.Function0<kotlin.Unit>() {
                        @Override
                        public kotlin.Unit invoke() {
                            onPick.invoke(Integer.valueOf(hours), Integer.valueOf(minutes));
                            return kotlin.Unit.INSTANCE;
                        }
                    }, 64510);
        }
        sheet.show(activity);
    }
}
