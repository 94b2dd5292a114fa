package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class VideoLambdas implements Function1 {
    public final int id;

    public VideoLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // decoration of Settings2.IdleStopPlayAfter (PlayerPreferenceScreen.java:122)
                return null;
            case 1: // title of Settings2.VideoCutout (PlayerPreferenceScreen.java:124)
                return "Video cutout";
            case 2: // options of Settings2.VideoCutout (PlayerPreferenceScreen.java:125)
                return MenuOptions.counts(" px", "0", "16", "32", "48", "64", "96", "128");
            case 3: // title of subtitleGroupTitle (PlayerPreferenceScreen.java:129)
                return MenuOptions.text(R.string.subtitles);
            case 4: // decoration of Settings2.BanBadChannelFor (PlayerPreferenceScreen.java:32)
                return null;
            case 5: // options of Settings2.QuickSwitchDelay (PlayerPreferenceScreen.java:26)
                return MenuOptions.counts(" ms", "500", "1000", "1500", "2000", "3000", "5000");
            case 6: // options of Settings2.Subtitle (PlayerPreferenceScreen.java:132)
                return MenuOptions.options("-1", MenuOptions.text(R.string.disabled), "0", MenuOptions.text(R.string.pref_value_automatic), "1", MenuOptions.text(R.string.enabled));
            case 7: // summary of Settings2.MediaLang (PlayerPreferenceScreen.java:133)
                return null;
            case 8: // title of Settings2.MediaLangSub (PlayerPreferenceScreen.java:136)
                return "Media lang sub";
            case 9: // decoration of Settings2.MediaLangSub (PlayerPreferenceScreen.java:136)
                return null;
            case 10: // title of Settings2.ResizeMode (PlayerPreferenceScreen.java:141)
                return MenuOptions.text(R.string.aspect_ratio);
            case 11: // options of Settings2.ResizeMode (PlayerPreferenceScreen.java:142)
                return MenuOptions.options("0", "Fit", "1", "Fixed width", "2", "Fixed height", "3", "Fill", "4", "Zoom");
            case 12: // decoration of Settings2.ResizeZoom (PlayerPreferenceScreen.java:143)
                return null;
            case 13: // title of entry (PlayerPreferenceScreen.java:148)
                return "VideoLambdas";
            case 14: // visibility of entry (PlayerPreferenceScreen.java:148)
                return Boolean.TRUE;
            case 15: // title of retry (PlayerPreferenceScreen.java:37)
                return MenuOptions.text(R.string.retry);
            case 16: // options of Settings2.BufferSize (PlayerPreferenceScreen.java:29)
                return MenuOptions.counts(" ms", "0", "1000", "2000", "3000", "5000", "10000", "15000", "30000");
            case 17: // visibility of retry (PlayerPreferenceScreen.java:37)
                return Boolean.TRUE;
            case 18: // decoration of Settings2.RetryVideoBuffer (PlayerPreferenceScreen.java:38)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
