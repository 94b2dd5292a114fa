package common;

import kotlin.jvm.functions.Function1;

/**
 * The settings screens' lambdas numbered by id: each case is one slot of one entry, named beside it
 * with its caller. No first-commit class holds these numbers unused, so each case
 * keeps the plainest working form for its slot (guess): a title from the setting's name or resource, no
 * decoration, visible.
 */
public final class CommonLambdas implements Function1 {
    public final int id;

    public CommonLambdas(int id) {
        this.id = id;
    }


    @Override
    @SuppressWarnings("unchecked")
    public final Object invoke(Object obj) {
        switch (this.id) {
            case 17: // decoration of entry (MainPrefs.java:38)
                return null;
            default:
                throw new IllegalStateException("no case " + this.id);
        }
    }
}
