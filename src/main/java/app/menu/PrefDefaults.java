package app.menu;

import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;

/** Default values of the app's own flags (PrefKeys), and the home columns row's title, by id. */
public final class PrefDefaults implements Function0 {
    public final int id;

    public PrefDefaults(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0: // home screen columns
                return "4";
            case 1: // the home columns row's own title
                return BaseApplication.instance.getString(R.string.open);
            case 2: { // animation labels
                java.util.Map<String, String> animation = new java.util.LinkedHashMap<>();
                animation.put("0", "Off");
                animation.put("1", "On");
                return animation;
            }
            case 3: // no background picture
            case 4: // list at its first position
            case 5: // VOD sorted by the first sort mode
                return "0";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
