package app.ui.actions;

import androidx.lifecycle.Observer;
import functions.Consumer;
import intrinsics.ConsumerHolder;
import intrinsics.Objects2;

public final class LiveDataObserverWrapper implements Observer, ConsumerHolder {
    public final Consumer consumer;

    public LiveDataObserverWrapper(Consumer consumer) {
        this.consumer = consumer;
    }

    @Override // intrinsics.ConsumerHolder
    public final Consumer getConsumer() {
        return this.consumer;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object value) {
        this.consumer.accept(value);
    }

    /**
     * Equality is based on the wrapped consumer, so two wrappers around the same consumer count as
     * one observer. hashCode matches this.
     */
    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof Observer) && (obj instanceof ConsumerHolder) && Objects2.equals(this.consumer, ((ConsumerHolder) obj).getConsumer());
    }

    @Override
    public final int hashCode() {
        return this.consumer.hashCode();
    }
}
