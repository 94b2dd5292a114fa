package app.menu;

import kotlin.Pair;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class CodecCategoryLambdas implements Function1 {
    public final int id;

    public CodecCategoryLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 8: // options of Settings2.CatAdult (MainPreferenceScreen.java:84)
                return MenuOptions.options("-1", MenuOptions.text(R.string.PositionSettings_Visible_Hidden), "0", "1", "1", "2", "2", "3");
            case 9: // title of Settings2.CatAll (MainPreferenceScreen.java:88)
                return MenuOptions.text(R.string.allCategories);
            case 10: // options of Settings2.CatAll (MainPreferenceScreen.java:88)
                return MenuOptions.options("-1", MenuOptions.text(R.string.PositionSettings_Visible_Hidden), "0", "1", "1", "2", "2", "3");
            case 11: // decoration of entry (MainPreferenceScreen.java:23)
                return null;
            case 12: // options of Settings2.Favorite (MainPreferenceScreen.java:74)
                return MenuOptions.options("-1", MenuOptions.text(R.string.PositionSettings_Visible_Hidden), "0", "1", "1", "2", "2", "3");
            case 13: // title of Settings2.CatNew (MainPreferenceScreen.java:80)
                return "Cat new";
            case 14: // options of Settings2.Recent (MainPreferenceScreen.java:76)
                return MenuOptions.options("-1", MenuOptions.text(R.string.PositionSettings_Visible_Hidden), "0", "1", "1", "2", "2", "3");
            case 15: // decoration of Settings2.Suggest (MainPreferenceScreen.java:78)
                return null;
            case 16: // decoration of Settings2.CatNew (MainPreferenceScreen.java:80)
                return null;
            case 17: // title of Settings2.ProviderCategories (MainPreferenceScreen.java:82)
                return "Provider categories";
            case 18: // options of Settings2.ProviderCategories (MainPreferenceScreen.java:82)
                return MenuOptions.options("-1", MenuOptions.text(R.string.PositionSettings_Visible_Hidden), "0", "1", "1", "2", "2", "3");
            case 19: // title of Settings2.CatAdult (MainPreferenceScreen.java:84)
                return "Cat adult";
            case 20: // visibility of codecExtra (PlayerPreferenceScreen.java:63)
                return Boolean.TRUE;
            case 21: // title of Settings2.CodecExtra (PlayerPreferenceScreen.java:65)
                return "Codec extra";
            case 22: // options of Settings2.CodecExtra (PlayerPreferenceScreen.java:66)
                return MenuOptions.options("0", MenuOptions.text(R.string.disabled), "1", MenuOptions.text(R.string.enabled));
            case 23: // onSelect of Settings2.CodecExtra (PlayerPreferenceScreen.java:66)
                return Unit.INSTANCE;
            case 24: // visibility of externalPlayer (PlayerPreferenceScreen.java:67)
                return Boolean.TRUE;
            case 25: // title of Settings2.CodecExoOption (PlayerPreferenceScreen.java:57)
                return "Codec exo option";
            case 26: // options of Settings2.Codec (PlayerPreferenceScreen.java:49)
                // The player backends by code, labelled as SettingsOptions lists them.
                Map<String, Pair<Integer, Integer>> backends = (Map<String, Pair<Integer, Integer>>) new SettingsOptions(8).invoke();
                Map<String, String> codecs = new LinkedHashMap<>();
                for (Pair<Integer, Integer> backend : backends.values()) {
                    codecs.put(String.valueOf(backend.getFirst()), MenuOptions.text(backend.getSecond()));
                }
                return codecs;
            case 27: // title of codec (PlayerPreferenceScreen.java:73)
                return MenuOptions.text(R.string.cdc);
            case 28: // title of Settings2.IgnoreLastCodec (PlayerPreferenceScreen.java:50)
                return "Ignore last codec";
            case 29: // visibility of hardwareCodec (PlayerPreferenceScreen.java:52)
                return Boolean.TRUE;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
