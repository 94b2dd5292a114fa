package app.core;

/** An object (the application) that runs the added actions when the system asks it to trim memory. */
public interface TrimListenerHost {
    void addTrimListener(Runnable action);
}
