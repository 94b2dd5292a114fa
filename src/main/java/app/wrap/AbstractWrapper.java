/*
 * Abstract middle layer over Wrapper that only forwards its Value upward.
 */
package app.wrap;

import model.Value;

public abstract class AbstractWrapper extends Wrapper {

    public AbstractWrapper(Value value) {
        super(value);
    }
}
