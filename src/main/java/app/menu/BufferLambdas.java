package app.menu;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class BufferLambdas implements Function1 {
    public final int id;

    public BufferLambdas(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 0: // title of Settings2.CodecExoQuality (PlayerPreferenceScreen.java:55)
                return "Codec exo quality";
            case 1: // decoration of Settings2.CodecExoQuality (PlayerPreferenceScreen.java:55)
                return null;
            case 2: // decoration of Settings2.CodecExoBitrate (PlayerPreferenceScreen.java:59)
                return null;
            case 3: // title of Settings2.CodecHardTun (PlayerPreferenceScreen.java:61)
                return "Codec hard tun";
            case 4: // options of Settings2.CodecHardTun (PlayerPreferenceScreen.java:62)
                return MenuOptions.options("0", MenuOptions.text(R.string.pref_value_automatic), "1", MenuOptions.text(R.string.enabled), "-1", MenuOptions.text(R.string.disabled));
            case 5: // title of codecExtra (PlayerPreferenceScreen.java:63)
                return "Codec extra";
            case 25: // decoration of Settings2.BufferSize (PlayerPreferenceScreen.java:28)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
