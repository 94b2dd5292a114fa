package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. Each case answers with the lambda of the same number in HudOptionLabelFactory, which holds the
 * entry's own code.
 */
public final class ScreenOptionProvider implements Function1 {
    public final int id;

    public ScreenOptionProvider(int id) {
        this.id = id;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 0: // options of Settings2.ResizeZoom (PlayerPreferenceScreen.java:144)
                return new HudOptionLabelFactory(0).invoke(obj);
            case 1: // decoration of entry (PlayerPreferenceScreen.java:148)
                return new HudOptionLabelFactory(1).invoke(obj);
            case 2: // onChange of entry (PlayerPreferenceScreen.java:149)
                return new HudOptionLabelFactory(2).invoke(obj);
            case 3: // title of resize (PlayerPreferenceScreen.java:151)
                return new HudOptionLabelFactory(3).invoke(obj);
            case 4: // title of Settings2.RetryVideo (PlayerPreferenceScreen.java:30)
                return new HudOptionLabelFactory(4).invoke(obj);
            case 5: // title of Settings2.RetryVideoBuffer (PlayerPreferenceScreen.java:38)
                return new HudOptionLabelFactory(5).invoke(obj);
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
