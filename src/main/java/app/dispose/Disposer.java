package app.dispose;

/** Hands each of its objects to a callback when they are let go (CloseAction closes them). */
public interface Disposer {

    interface Callback {
        void accept(Object obj);
    }
}
