package app.menu;

import studio.daldefen.ottnavigator.PlayerActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class PlayerLambdas implements Function1 {
    public final int id;

    public PlayerLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 12: // title of entry (PlayerPreferenceScreen.java:16)
                return MenuOptions.text(R.string.player);
            case 13: // title of Settings2.RetryAfter (PlayerPreferenceScreen.java:41)
                return "Retry after";
            case 14: // options of Settings2.RetryAfter (PlayerPreferenceScreen.java:41)
                return MenuOptions.counts(" s", "1", "2", "3", "5", "10", "20", "30");
            case 15: // description of network (PlayerPreferenceScreen.java:45)
                return null;
            case 16: // title of Settings2.SeekStepSec (PlayerPreferenceScreen.java:76)
                return "Seek step sec";
            case 17: // options of Settings2.SeekStepSec (PlayerPreferenceScreen.java:77)
                return MenuOptions.counts(" s", "5", "10", "15", "20", "30", "60", "120", "300");
            case 18: // visibility of Settings2.SeekStepSec (PlayerPreferenceScreen.java:77)
                return Boolean.TRUE;
            case 19: // title of Settings2.OfferSeekToLast (PlayerPreferenceScreen.java:78)
                return "Offer seek to last";
            case 20: // title of archive (PlayerPreferenceScreen.java:83)
                return MenuOptions.text(R.string.archive);
            case 21: // decoration of Settings2.ArchReopenUnpause (PlayerPreferenceScreen.java:84)
                return null;
            case 22: // title of Settings2.ArchiveSwitchOnUnPause (PlayerPreferenceScreen.java:86)
                return "Archive switch on un pause";
            case 23: // options of Settings2.RetryVideo (PlayerPreferenceScreen.java:31)
                return MenuOptions.options("0", MenuOptions.text(R.string.disabled), "1", "1", "2", "2", "3", "3", "5", "5", "10", "10");
            case 24: // description of seek (PlayerPreferenceScreen.java:93)
                return null;
            case 25: // visibility of entry (PlayerPreferenceScreen.java:94)
                return Boolean.TRUE;
            case 26: // visibility of volume (PlayerPreferenceScreen.java:98)
                return Boolean.TRUE;
            case 27: // title of Settings2.VideoEffect (PlayerPreferenceScreen.java:101)
                return "Video effect";
            case 28: // options of Settings2.VideoEffect (PlayerPreferenceScreen.java:102)
                return MenuOptions.options("", MenuOptions.text(R.string.disabled), "grain", "Grain", "snow", "Snow");
            case 29: // onSelect of Settings2.VideoEffect (PlayerPreferenceScreen.java:102)
                // A changed effect shows at once in a running player.
                if (ctx.activity instanceof PlayerActivity) {
                    ((PlayerActivity) ctx.activity).applyVideoEffect(Settings2.VideoEffect.getString(true));
                }
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
