package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class PlaybackLambdas implements Function1 {
    public final int id;

    public PlaybackLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // options of Settings2.RetryVideoBuffer (PlayerPreferenceScreen.java:39)
                return MenuOptions.counts(" s", "0", "5", "10", "20", "30", "60");
            case 1: // decoration of Settings2.RetryAfter (PlayerPreferenceScreen.java:41)
                return null;
            case 2: // title of network (PlayerPreferenceScreen.java:45)
                return MenuOptions.text(R.string.network);
            case 3: // decoration of network (PlayerPreferenceScreen.java:45)
                return null;
            case 4: // decoration of Settings2.SeekStepSec (PlayerPreferenceScreen.java:76)
                return null;
            case 5: // decoration of Settings2.RetryVideo (PlayerPreferenceScreen.java:30)
                return null;
            case 6: // visibility of entry (PlayerPreferenceScreen.java:16)
                return Boolean.TRUE;
            case 7: // title of Settings2.ArchiveAskLeave (PlayerPreferenceScreen.java:80)
                return "Archive ask leave";
            case 8: // title of Settings2.ArchReopenUnpause (PlayerPreferenceScreen.java:84)
                return "Arch reopen unpause";
            case 9: // options of Settings2.ArchReopenUnpause (PlayerPreferenceScreen.java:85)
                return MenuOptions.options("0", MenuOptions.text(R.string.disabled), "1", MenuOptions.text(R.string.enabled));
            case 10: // title of Settings2.JumpSeek (PlayerPreferenceScreen.java:90)
                return "Jump seek";
            case 11: // title of seek (PlayerPreferenceScreen.java:93)
                return "Seek";
            case 12: // title of Settings2.QuickSwitchDelay (PlayerPreferenceScreen.java:25)
                return "Quick switch delay";
            case 13: // title of volume (PlayerPreferenceScreen.java:98)
                return "Volume";
            case 14: // title of Settings2.ManualVolume (PlayerPreferenceScreen.java:99)
                return "Manual volume";
            case 15: // decoration of Settings2.VideoEffect (PlayerPreferenceScreen.java:101)
                return null;
            case 16: // title of Settings2.BanBadChannelFor (PlayerPreferenceScreen.java:32)
                return "Ban bad channel for";
            case 17: // title of Settings2.IdleStopPlayAfter (PlayerPreferenceScreen.java:122)
                return "Idle stop play after";
            case 18: // options of Settings2.IdleStopPlayAfter (PlayerPreferenceScreen.java:123)
                return MenuOptions.counts(" " + MenuOptions.text(R.string.min), "-1", "30", "60", "120", "180", "240", "360");
            case 19: // decoration of Settings2.VideoCutout (PlayerPreferenceScreen.java:124)
                return null;
            case 20: // visibility of Settings2.VideoCutout (PlayerPreferenceScreen.java:125)
                return Boolean.TRUE;
            case 21: // summary of subtitleGroupSummary (PlayerPreferenceScreen.java:130)
                return null;
            case 22: // title of Settings2.Subtitle (PlayerPreferenceScreen.java:131)
                return MenuOptions.text(R.string.subtitles);
            case 23: // decoration of Settings2.Subtitle (PlayerPreferenceScreen.java:131)
                return null;
            case 24: // title of Settings2.MediaLang (PlayerPreferenceScreen.java:133)
                return "Media lang";
            case 25: // decoration of Settings2.MediaLang (PlayerPreferenceScreen.java:133)
                return null;
            case 26: // summary of Settings2.MediaLangSub (PlayerPreferenceScreen.java:136)
                return null;
            case 27: // options of Settings2.BanBadChannelFor (PlayerPreferenceScreen.java:33)
                return MenuOptions.counts(" s", "0", "10", "30", "60", "300", "600");
            case 28: // title of Settings2.BufferSize (PlayerPreferenceScreen.java:28)
                return MenuOptions.text(R.string.buffer_size);
            case 29: // title of Settings2.ResizeZoom (PlayerPreferenceScreen.java:143)
                return "Resize zoom";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
