/*
 * Holds one Value; the final toString delegates to it, so a null value throws.
 */
package app.wrap;

import model.Value;

public abstract class Wrapper {

    public final Value value;

    public Wrapper(Value value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return this.value.toString();
    }
}
