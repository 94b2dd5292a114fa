package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in OptionLabelFactory, which
 * holds the entry's own code.
 */
public final class VideoLambdas implements Function1 {
    public final int id;

    public VideoLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // decoration of Settings2.IdleStopPlayAfter (PlayerPreferenceScreen.java:122)
                return new OptionLabelFactory(0).invoke(obj);
            case 1: // title of Settings2.VideoCutout (PlayerPreferenceScreen.java:124)
                return new OptionLabelFactory(1).invoke(obj);
            case 2: // options of Settings2.VideoCutout (PlayerPreferenceScreen.java:125)
                return new OptionLabelFactory(2).invoke(obj);
            case 3: // title of subtitleGroupTitle (PlayerPreferenceScreen.java:129)
                return new OptionLabelFactory(3).invoke(obj);
            case 4: // decoration of Settings2.BanBadChannelFor (PlayerPreferenceScreen.java:32)
                return new OptionLabelFactory(4).invoke(obj);
            case 5: // options of Settings2.QuickSwitchDelay (PlayerPreferenceScreen.java:26)
                return new OptionLabelFactory(5).invoke(obj);
            case 6: // options of Settings2.Subtitle (PlayerPreferenceScreen.java:132)
                return new OptionLabelFactory(6).invoke(obj);
            case 7: // summary of Settings2.MediaLang (PlayerPreferenceScreen.java:133)
                return new OptionLabelFactory(7).invoke(obj);
            case 8: // title of Settings2.MediaLangSub (PlayerPreferenceScreen.java:136)
                return new OptionLabelFactory(8).invoke(obj);
            case 9: // decoration of Settings2.MediaLangSub (PlayerPreferenceScreen.java:136)
                return new OptionLabelFactory(9).invoke(obj);
            case 10: // title of Settings2.ResizeMode (PlayerPreferenceScreen.java:141)
                return new OptionLabelFactory(10).invoke(obj);
            case 11: // options of Settings2.ResizeMode (PlayerPreferenceScreen.java:142)
                return new OptionLabelFactory(11).invoke(obj);
            case 12: // decoration of Settings2.ResizeZoom (PlayerPreferenceScreen.java:143)
                return new OptionLabelFactory(12).invoke(obj);
            case 13: // title of entry (PlayerPreferenceScreen.java:148)
                return new OptionLabelFactory(13).invoke(obj);
            case 14: // visibility of entry (PlayerPreferenceScreen.java:148)
                return new OptionLabelFactory(14).invoke(obj);
            case 15: // title of retry (PlayerPreferenceScreen.java:37)
                return new OptionLabelFactory(15).invoke(obj);
            case 16: // options of Settings2.BufferSize (PlayerPreferenceScreen.java:29)
                return new OptionLabelFactory(16).invoke(obj);
            case 17: // visibility of retry (PlayerPreferenceScreen.java:37)
                return new OptionLabelFactory(17).invoke(obj);
            case 18: // decoration of Settings2.RetryVideoBuffer (PlayerPreferenceScreen.java:38)
                return new OptionLabelFactory(18).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
