package app.player;

/** The cast player a VOD item is queued on (the cast stand-in implements it). */
public interface MediaSession {
}
