package app.menu;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class SeekLambdas implements Function1 {
    public final int id;

    public SeekLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 2: // decoration of seek (PlayerPreferenceScreen.java:93)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
