package app.menu;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import studio.daldefen.ottnavigator.R;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller.
 */
public final class ProviderExtraLambdas implements Function1 {
    public final int id;

    public ProviderExtraLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        MenuContext ctx = (MenuContext) obj;
        switch (this.id) {
            case 25: // title of entry (MainPreferenceScreen.java:63)
                return "ProviderExtraLambdas";
            case 26: // onSelect of entry (MainPreferenceScreen.java:64)
                return Unit.INSTANCE;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
