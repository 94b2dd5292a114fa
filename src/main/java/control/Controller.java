package control;

/**
 * What an EPG listener is told when a channel update run starts and stops (RowFormatter kinds 5 and
 * 28 cast each listener to it). Like the other listener events, a listener that does not care keeps
 * the empty default.
 */
public interface Controller {
    default void start() {
    }

    default void stop() {
    }
}
