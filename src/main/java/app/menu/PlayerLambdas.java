package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in MenuItemProvider, which
 * holds the entry's own code.
 */
public final class PlayerLambdas implements Function1 {
    public final int id;

    public PlayerLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 12: // title of entry (PlayerPreferenceScreen.java:16)
                return new MenuItemProvider(12).invoke(obj);
            case 13: // title of Settings2.RetryAfter (PlayerPreferenceScreen.java:41)
                return new MenuItemProvider(13).invoke(obj);
            case 14: // options of Settings2.RetryAfter (PlayerPreferenceScreen.java:41)
                return new MenuItemProvider(14).invoke(obj);
            case 15: // description of network (PlayerPreferenceScreen.java:45)
                return new MenuItemProvider(15).invoke(obj);
            case 16: // title of Settings2.SeekStepSec (PlayerPreferenceScreen.java:76)
                return new MenuItemProvider(16).invoke(obj);
            case 17: // options of Settings2.SeekStepSec (PlayerPreferenceScreen.java:77)
                return new MenuItemProvider(17).invoke(obj);
            case 18: // visibility of Settings2.SeekStepSec (PlayerPreferenceScreen.java:77)
                return new MenuItemProvider(18).invoke(obj);
            case 19: // title of Settings2.OfferSeekToLast (PlayerPreferenceScreen.java:78)
                return new MenuItemProvider(19).invoke(obj);
            case 20: // title of archive (PlayerPreferenceScreen.java:83)
                return new MenuItemProvider(20).invoke(obj);
            case 21: // decoration of Settings2.ArchReopenUnpause (PlayerPreferenceScreen.java:84)
                return new MenuItemProvider(21).invoke(obj);
            case 22: // title of Settings2.ArchiveSwitchOnUnPause (PlayerPreferenceScreen.java:86)
                return new MenuItemProvider(22).invoke(obj);
            case 23: // options of Settings2.RetryVideo (PlayerPreferenceScreen.java:31)
                return new MenuItemProvider(23).invoke(obj);
            case 24: // description of seek (PlayerPreferenceScreen.java:93)
                return new MenuItemProvider(24).invoke(obj);
            case 25: // visibility of entry (PlayerPreferenceScreen.java:94)
                return new MenuItemProvider(25).invoke(obj);
            case 26: // visibility of volume (PlayerPreferenceScreen.java:98)
                return new MenuItemProvider(26).invoke(obj);
            case 27: // title of Settings2.VideoEffect (PlayerPreferenceScreen.java:101)
                return new MenuItemProvider(27).invoke(obj);
            case 28: // options of Settings2.VideoEffect (PlayerPreferenceScreen.java:102)
                return new MenuItemProvider(28).invoke(obj);
            case 29: // onSelect of Settings2.VideoEffect (PlayerPreferenceScreen.java:102)
                return new MenuItemProvider(29).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
