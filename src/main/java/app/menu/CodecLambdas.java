package app.menu;

import android.content.pm.ResolveInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.content.Intent;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class CodecLambdas implements Function1 {
    public final int id;

    public CodecLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // title of Settings2.Codec (PlayerPreferenceScreen.java:48)
                return MenuOptions.text(R.string.cdc);
            case 1: // decoration of entry (PlayerPreferenceScreen.java:16, PlayerPreferenceScreen.java:48, PlayerPreferenceScreen.java:73)
                return null;
            case 2: // decoration of Settings2.CodecExtra (PlayerPreferenceScreen.java:65, PlayerPreferenceScreen.java:70)
                return null;
            case 3: // visibility of Settings2.CodecExtra (PlayerPreferenceScreen.java:66)
                return Boolean.TRUE;
            case 4: // title of externalPlayer (PlayerPreferenceScreen.java:67)
                return "External player";
            case 5: // title of Settings2.ExternalPlayer (PlayerPreferenceScreen.java:70)
                return MenuOptions.text(R.string.player_external);
            case 6: // options of Settings2.ExternalPlayer (PlayerPreferenceScreen.java:70)
                // The installed apps that open a video stream.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setDataAndType(Uri.parse("http://127.0.0.1/video.m3u8"), "video/*");
                PackageManager pm = BaseApplication.instance.getPackageManager();
                Map<String, String> players = new LinkedHashMap<>();
                players.put("", MenuOptions.text(R.string.pref_value_automatic));
                for (ResolveInfo info : pm.queryIntentActivities(intent, 0)) {
                    players.put(info.activityInfo.packageName, String.valueOf(info.loadLabel(pm)));
                }
                return players;
            case 7: // visibility of Settings2.ExternalPlayer (PlayerPreferenceScreen.java:71)
                return Boolean.TRUE;
            case 8: // description of codec (PlayerPreferenceScreen.java:73)
                return null;
            case 9: // title of hardwareCodec (PlayerPreferenceScreen.java:52)
                return "Hardware codec";
            case 10: // title of Settings2.CodecHardSoundSoft (PlayerPreferenceScreen.java:53)
                return "Codec hard sound soft";
            case 11: // title of Settings2.CodecExoBitrate (PlayerPreferenceScreen.java:59)
                return "Codec exo bitrate";
            case 12: // options of Settings2.CodecExoQuality (PlayerPreferenceScreen.java:56)
                return MenuOptions.options("compat", "Compatible", "", MenuOptions.text(R.string.pref_value_automatic), "max", "Maximum");
            case 13: // options of Settings2.CodecExoBitrate (PlayerPreferenceScreen.java:60)
                return MenuOptions.counts(" kbit/s", "0", "1000", "2000", "4000", "8000", "16000");
            case 14: // decoration of Settings2.CodecHardTun (PlayerPreferenceScreen.java:61)
                return null;
            case 15: // visibility of Settings2.CodecHardTun (PlayerPreferenceScreen.java:62)
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
