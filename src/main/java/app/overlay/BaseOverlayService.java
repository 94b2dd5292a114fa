package app.overlay;

/**
 * Base of the app's overlay services. Only its text helper is called here: the layout code builds
 * its error message with it.
 */
public abstract class BaseOverlayService {

    /** The value's text followed by the given text, for example 9 and " is unsupported". */
    public static String concatPrefix(Object value, String text) {
        return value + text;
    }
}
