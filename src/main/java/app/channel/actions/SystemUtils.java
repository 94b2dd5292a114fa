package app.channel.actions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.provider.Settings;
import android.text.Html;

import java.util.Calendar;
import java.util.UUID;

import app.cast.BasePlayer;
import app.menu.Settings2;
import studio.daldefen.ottnavigator.BaseApplication;

/** The install's ids and version, and small text and player helpers. */
public final class SystemUtils {
    /** The app's version code once read; null before. */
    public static Integer cachedVersionCode;

    private SystemUtils() {
    }

    /** This install's id: made once (a random UUID) and kept in the InstallId setting. */
    public static synchronized String getInstallId() {
        String id = Settings2.InstallId.getString(false);
        if (id == null || id.isEmpty()) {
            id = UUID.randomUUID().toString();
            Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.InstallId, id);
        }
        return id;
    }

    /** The system's id for this device and user (ANDROID_ID); the install id when it has none. */
    public static String deviceId() {
        Context context = BaseApplication.instance;
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null || id.isEmpty() ? getInstallId() : id;
    }

    public static int getVersionCode() {
        Integer cached = cachedVersionCode;
        if (cached != null) {
            return cached;
        }
        int code = 0;
        try {
            Context context = BaseApplication.instance;
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            code = (int) info.getLongVersionCode();
        } catch (PackageManager.NameNotFoundException e) {
            code = 0;
        }
        cachedVersionCode = code;
        return code;
    }

    /** The text of an HTML fragment, tags dropped and entities decoded. */
    public static String stripHtml(String html) {
        if (html == null) {
            return null;
        }
        return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    /** Line breaks of any kind ("\r\n", "\r", "<br>") as "\n". */
    public static String normalizeText(String text) {
        return text.replace("\r\n", "\n").replace('\r', '\n').replaceAll("(?i)<br\\s*/?>", "\n");
    }

    /**
     * One step of the music stream's volume, up for a positive direction and down otherwise, with
     * no system panel (the player shows its own); false when there is no player, so the key goes
     * to the system.
     */
    public static boolean adjustVolume(int direction, BasePlayer player) {
        if (player == null) {
            return false;
        }
        AudioManager audioManager = (AudioManager) player.session.activity.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return false;
        }
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, direction > 0 ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, 0);
        return true;
    }

    /** Today's day of the month. */
    public static int getDayDigit() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /** Mutes or unmutes the player; false when there is none, so the key goes to the system. */
    public static boolean toggleMute(BasePlayer player) {
        if (player == null) {
            return false;
        }
        player.toggleMute();
        return true;
    }
}
