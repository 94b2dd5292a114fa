package app.dialog;

/** A loading indicator that a background job closes once its work is done. */
public interface Loader {

    void hide();
}
