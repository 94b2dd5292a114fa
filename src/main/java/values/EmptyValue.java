/*
 * A NamedValue with nothing present: isPresent is false and every EmptyValue equals every other.
 * getName, hashCode and toString throw NullPointerException, so check isPresent first.
 */
package values;

public final class EmptyValue implements NamedValue {
    @Override
    public final boolean isPresent() {
        return false;
    }

    @Override
    public final String getName() {
        throw null;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EmptyValue) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        throw null;
    }
}
