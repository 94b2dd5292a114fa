package app.client;

/** When the image pipeline downsamples decoded images. */
public enum Policy {
    ALWAYS,
    NEVER
}
