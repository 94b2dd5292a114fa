package app.callbacks;

/** The cast player a channel is queued on (the cast stand-in implements it). */
public interface ChannelCallback {
}
