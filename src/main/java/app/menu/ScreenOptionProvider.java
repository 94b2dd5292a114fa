package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class ScreenOptionProvider implements Function1 {
    public final int id;

    public ScreenOptionProvider(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // options of Settings2.ResizeZoom (PlayerPreferenceScreen.java:144)
                return MenuOptions.counts("%", "100", "105", "110", "115", "120", "125", "133", "150");
            case 1: // decoration of entry (PlayerPreferenceScreen.java:148)
                return null;
            case 2: // onChange of entry (PlayerPreferenceScreen.java:149)
                return Unit.INSTANCE;
            case 3: // title of resize (PlayerPreferenceScreen.java:151)
                return MenuOptions.text(R.string.aspect_ratio);
            case 4: // title of Settings2.RetryVideo (PlayerPreferenceScreen.java:30)
                return "Retry video";
            case 5: // title of Settings2.RetryVideoBuffer (PlayerPreferenceScreen.java:38)
                return "Retry video buffer";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
