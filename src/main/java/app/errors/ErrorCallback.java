package app.errors;

/**
 * What a playlist source hands the readers along with its callbacks (ReaderCallbacks.onError):
 * its interceptor of header attributes, or null. The readers only carry it.
 */
public interface ErrorCallback {
}
