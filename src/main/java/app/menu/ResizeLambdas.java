package app.menu;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. No first-commit class holds these numbers unused, so each case
 * keeps the plainest working form for its slot (guess): a title from the setting's name or resource, no
 * decoration, visible.
 */
public final class ResizeLambdas implements Function1 {
    public final int id;

    public ResizeLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 6: // visibility of entry (MainPreferenceScreen.java:64)
                return Boolean.TRUE;
            case 14: // decoration of Settings2.ResizeMode (PlayerPreferenceScreen.java:141, PlayerPreferenceScreen.java:151)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
