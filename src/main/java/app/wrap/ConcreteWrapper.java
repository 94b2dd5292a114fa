/*
 * Final AbstractWrapper with no members beyond passing its Value up.
 */
package app.wrap;

import model.Value;

public final class ConcreteWrapper extends AbstractWrapper {

    public ConcreteWrapper(Value value) {
        super(value);
    }
}
