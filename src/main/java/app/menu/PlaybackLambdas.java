package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in ChoiceOptions, which
 * holds the entry's own code.
 */
public final class PlaybackLambdas implements Function1 {
    public final int id;

    public PlaybackLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // options of Settings2.RetryVideoBuffer (PlayerPreferenceScreen.java:39)
                return new ChoiceOptions(0).invoke(obj);
            case 1: // decoration of Settings2.RetryAfter (PlayerPreferenceScreen.java:41)
                return new ChoiceOptions(1).invoke(obj);
            case 2: // title of network (PlayerPreferenceScreen.java:45)
                return new ChoiceOptions(2).invoke(obj);
            case 3: // decoration of network (PlayerPreferenceScreen.java:45)
                return new ChoiceOptions(3).invoke(obj);
            case 4: // decoration of Settings2.SeekStepSec (PlayerPreferenceScreen.java:76)
                return new ChoiceOptions(4).invoke(obj);
            case 5: // decoration of Settings2.RetryVideo (PlayerPreferenceScreen.java:30)
                return new ChoiceOptions(5).invoke(obj);
            case 6: // visibility of entry (PlayerPreferenceScreen.java:16)
                return new ChoiceOptions(6).invoke(obj);
            case 7: // title of Settings2.ArchiveAskLeave (PlayerPreferenceScreen.java:80)
                return new ChoiceOptions(7).invoke(obj);
            case 8: // title of Settings2.ArchReopenUnpause (PlayerPreferenceScreen.java:84)
                return new ChoiceOptions(8).invoke(obj);
            case 9: // options of Settings2.ArchReopenUnpause (PlayerPreferenceScreen.java:85)
                return new ChoiceOptions(9).invoke(obj);
            case 10: // title of Settings2.JumpSeek (PlayerPreferenceScreen.java:90)
                return new ChoiceOptions(10).invoke(obj);
            case 11: // title of seek (PlayerPreferenceScreen.java:93)
                return new ChoiceOptions(11).invoke(obj);
            case 12: // title of Settings2.QuickSwitchDelay (PlayerPreferenceScreen.java:25)
                return new ChoiceOptions(12).invoke(obj);
            case 13: // title of volume (PlayerPreferenceScreen.java:98)
                return new ChoiceOptions(13).invoke(obj);
            case 14: // title of Settings2.ManualVolume (PlayerPreferenceScreen.java:99)
                return new ChoiceOptions(14).invoke(obj);
            case 15: // decoration of Settings2.VideoEffect (PlayerPreferenceScreen.java:101)
                return new ChoiceOptions(15).invoke(obj);
            case 16: // title of Settings2.BanBadChannelFor (PlayerPreferenceScreen.java:32)
                return new ChoiceOptions(16).invoke(obj);
            case 17: // title of Settings2.IdleStopPlayAfter (PlayerPreferenceScreen.java:122)
                return new ChoiceOptions(17).invoke(obj);
            case 18: // options of Settings2.IdleStopPlayAfter (PlayerPreferenceScreen.java:123)
                return new ChoiceOptions(18).invoke(obj);
            case 19: // decoration of Settings2.VideoCutout (PlayerPreferenceScreen.java:124)
                return new ChoiceOptions(19).invoke(obj);
            case 20: // visibility of Settings2.VideoCutout (PlayerPreferenceScreen.java:125)
                return new ChoiceOptions(20).invoke(obj);
            case 21: // summary of subtitleGroupSummary (PlayerPreferenceScreen.java:130)
                return new ChoiceOptions(21).invoke(obj);
            case 22: // title of Settings2.Subtitle (PlayerPreferenceScreen.java:131)
                return new ChoiceOptions(22).invoke(obj);
            case 23: // decoration of Settings2.Subtitle (PlayerPreferenceScreen.java:131)
                return new ChoiceOptions(23).invoke(obj);
            case 24: // title of Settings2.MediaLang (PlayerPreferenceScreen.java:133)
                return new ChoiceOptions(24).invoke(obj);
            case 25: // decoration of Settings2.MediaLang (PlayerPreferenceScreen.java:133)
                return new ChoiceOptions(25).invoke(obj);
            case 26: // summary of Settings2.MediaLangSub (PlayerPreferenceScreen.java:136)
                return new ChoiceOptions(26).invoke(obj);
            case 27: // options of Settings2.BanBadChannelFor (PlayerPreferenceScreen.java:33)
                return new ChoiceOptions(27).invoke(obj);
            case 28: // title of Settings2.BufferSize (PlayerPreferenceScreen.java:28)
                return new ChoiceOptions(28).invoke(obj);
            case 29: // title of Settings2.ResizeZoom (PlayerPreferenceScreen.java:143)
                return new ChoiceOptions(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
