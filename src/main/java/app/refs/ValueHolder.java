package app.refs;

import kotlin.jvm.internal.Ref;

/**
 * A shared mutable slot. ref is the Kotlin ObjectRef the caller holds; value is kept in step with
 * its element by the code that writes it.
 */
public final class ValueHolder {
    public Object value;
    public final Ref.ObjectRef ref;

    public ValueHolder() {
        this(new Ref.ObjectRef());
    }

    public ValueHolder(Ref.ObjectRef ref) {
        this.ref = ref;
        this.value = ref.element;
    }
}
