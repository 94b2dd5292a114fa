/*
 * An immutable Setting wrapping a non-null string. It is never enabled, and equality, hash code
 * and toString all come from the string alone.
 */
package app.nullvalue;

public final class StringKey implements Setting {
    public final boolean enabled = false;
    public final String value;

    public StringKey(String str) {
        // Throws NullPointerException at once for a null argument.
        str.getClass();
        this.value = str;
    }

    @Override
    public final boolean isEnabled() {
        return this.enabled;
    }

    @Override
    public final String getValue() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares only the value, so two instances built from equal strings are equal.
        if (obj instanceof StringKey) {
            return this.value.equals(((StringKey) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return this.value;
    }
}
