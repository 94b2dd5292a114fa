package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in SettingLabelFunction, which
 * holds the entry's own code.
 */
public final class CodecLambdas implements Function1 {
    public final int id;

    public CodecLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // title of Settings2.Codec (PlayerPreferenceScreen.java:48)
                return new SettingLabelFunction(0).invoke(obj);
            case 1: // decoration of entry (PlayerPreferenceScreen.java:16, PlayerPreferenceScreen.java:48, PlayerPreferenceScreen.java:73)
                return new SettingLabelFunction(1).invoke(obj);
            case 2: // decoration of Settings2.CodecExtra (PlayerPreferenceScreen.java:65, PlayerPreferenceScreen.java:70)
                return new SettingLabelFunction(2).invoke(obj);
            case 3: // visibility of Settings2.CodecExtra (PlayerPreferenceScreen.java:66)
                return new SettingLabelFunction(3).invoke(obj);
            case 4: // title of externalPlayer (PlayerPreferenceScreen.java:67)
                return new SettingLabelFunction(4).invoke(obj);
            case 5: // title of Settings2.ExternalPlayer (PlayerPreferenceScreen.java:70)
                return new SettingLabelFunction(5).invoke(obj);
            case 6: // options of Settings2.ExternalPlayer (PlayerPreferenceScreen.java:70)
                return new SettingLabelFunction(6).invoke(obj);
            case 7: // visibility of Settings2.ExternalPlayer (PlayerPreferenceScreen.java:71)
                return new SettingLabelFunction(7).invoke(obj);
            case 8: // description of codec (PlayerPreferenceScreen.java:73)
                return new SettingLabelFunction(8).invoke(obj);
            case 9: // title of hardwareCodec (PlayerPreferenceScreen.java:52)
                return new SettingLabelFunction(9).invoke(obj);
            case 10: // title of Settings2.CodecHardSoundSoft (PlayerPreferenceScreen.java:53)
                return new SettingLabelFunction(10).invoke(obj);
            case 11: // title of Settings2.CodecExoBitrate (PlayerPreferenceScreen.java:59)
                return new SettingLabelFunction(11).invoke(obj);
            case 12: // options of Settings2.CodecExoQuality (PlayerPreferenceScreen.java:56)
                return new SettingLabelFunction(12).invoke(obj);
            case 13: // options of Settings2.CodecExoBitrate (PlayerPreferenceScreen.java:60)
                return new SettingLabelFunction(13).invoke(obj);
            case 14: // decoration of Settings2.CodecHardTun (PlayerPreferenceScreen.java:61)
                return new SettingLabelFunction(14).invoke(obj);
            case 15: // visibility of Settings2.CodecHardTun (PlayerPreferenceScreen.java:62)
                return new SettingLabelFunction(15).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
