/*
 * Adapts a Kotlin one-argument function to a LiveData Observer and passes each changed value
 * straight to it. Equality and hash code follow the wrapped function, so two wrappers around the
 * same function count as one observer.
 */
package app.ui.actions;

import androidx.lifecycle.Observer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import intrinsics.ConsumerHolder;

public final class LiveDataObserverWrapper implements Observer, ConsumerHolder {
    public final Function1 consumer;

    public LiveDataObserverWrapper(Function1 consumer) {
        this.consumer = consumer;
    }

    @Override // intrinsics.ConsumerHolder
    public final Function1 getConsumer() {
        return this.consumer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.consumer.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a ConsumerHolder can compare equal, not only
        // this class. hashCode uses the same function, so equal wrappers hash alike.
        return (obj instanceof Observer) && (obj instanceof ConsumerHolder) && Intrinsics.areEqual(this.consumer, ((ConsumerHolder) obj).getConsumer());
    }

    @Override
    public final int hashCode() {
        return this.consumer.hashCode();
    }
}
