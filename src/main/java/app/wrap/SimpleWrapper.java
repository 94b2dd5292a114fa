/*
 * Final Wrapper subclass that passes its Value straight to Wrapper.
 */
package app.wrap;

import model.Value;

public final class SimpleWrapper extends Wrapper {

    public SimpleWrapper(Value value) {
        super(value);
    }
}
