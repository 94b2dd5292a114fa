package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in OptionLabels, which
 * holds the entry's own code.
 */
public final class CodecCategoryLambdas implements Function1 {
    public final int id;

    public CodecCategoryLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 8: // options of Settings2.CatAdult (MainPreferenceScreen.java:84)
                return new OptionLabels(8).invoke(obj);
            case 9: // title of Settings2.CatAll (MainPreferenceScreen.java:88)
                return new OptionLabels(9).invoke(obj);
            case 10: // options of Settings2.CatAll (MainPreferenceScreen.java:88)
                return new OptionLabels(10).invoke(obj);
            case 11: // decoration of entry (MainPreferenceScreen.java:23)
                return new OptionLabels(11).invoke(obj);
            case 12: // options of Settings2.Favorite (MainPreferenceScreen.java:74)
                return new OptionLabels(12).invoke(obj);
            case 13: // title of Settings2.CatNew (MainPreferenceScreen.java:80)
                return new OptionLabels(13).invoke(obj);
            case 14: // options of Settings2.Recent (MainPreferenceScreen.java:76)
                return new OptionLabels(14).invoke(obj);
            case 15: // decoration of Settings2.Suggest (MainPreferenceScreen.java:78)
                return new OptionLabels(15).invoke(obj);
            case 16: // decoration of Settings2.CatNew (MainPreferenceScreen.java:80)
                return new OptionLabels(16).invoke(obj);
            case 17: // title of Settings2.ProviderCategories (MainPreferenceScreen.java:82)
                return new OptionLabels(17).invoke(obj);
            case 18: // options of Settings2.ProviderCategories (MainPreferenceScreen.java:82)
                return new OptionLabels(18).invoke(obj);
            case 19: // title of Settings2.CatAdult (MainPreferenceScreen.java:84)
                return new OptionLabels(19).invoke(obj);
            case 20: // visibility of codecExtra (PlayerPreferenceScreen.java:63)
                return new OptionLabels(20).invoke(obj);
            case 21: // title of Settings2.CodecExtra (PlayerPreferenceScreen.java:65)
                return new OptionLabels(21).invoke(obj);
            case 22: // options of Settings2.CodecExtra (PlayerPreferenceScreen.java:66)
                return new OptionLabels(22).invoke(obj);
            case 23: // onSelect of Settings2.CodecExtra (PlayerPreferenceScreen.java:66)
                return new OptionLabels(23).invoke(obj);
            case 24: // visibility of externalPlayer (PlayerPreferenceScreen.java:67)
                return new OptionLabels(24).invoke(obj);
            case 25: // title of Settings2.CodecExoOption (PlayerPreferenceScreen.java:57)
                return new OptionLabels(25).invoke(obj);
            case 26: // options of Settings2.Codec (PlayerPreferenceScreen.java:49)
                return new OptionLabels(26).invoke(obj);
            case 27: // title of codec (PlayerPreferenceScreen.java:73)
                return new OptionLabels(27).invoke(obj);
            case 28: // title of Settings2.IgnoreLastCodec (PlayerPreferenceScreen.java:50)
                return new OptionLabels(28).invoke(obj);
            case 29: // visibility of hardwareCodec (PlayerPreferenceScreen.java:52)
                return new OptionLabels(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
