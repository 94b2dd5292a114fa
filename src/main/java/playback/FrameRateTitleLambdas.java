package playback;

import app.menu.MenuOptions;
import app.menu.MenuContext;
import app.menu.Settings2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class FrameRateTitleLambdas implements Function1 {
    public final int id;

    public FrameRateTitleLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 29: // title of Settings2.AutoFrameRate (PlayerPreferenceScreen.java:104)
                return "Auto frame rate";
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
