package app.errors;

/**
 * What a playlist source hands the readers along with its callbacks (ReaderCallbacks.onError):
 * its interceptor of header attributes, or null. The M3U reader hands it the header attributes
 * that it names.
 */
public interface ErrorCallback {
}
