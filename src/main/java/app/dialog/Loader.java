package app.dialog;

/** A loading indicator that a background job closes once its work is done. */
public interface Loader {

    /** Called when the work starts; an indicator that shows itself on creation does nothing here. */
    default void begin() {
    }

    void hide();
}
