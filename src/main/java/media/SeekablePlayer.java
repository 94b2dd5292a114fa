package media;

/** A player as the VOD seek bar drives it: it can be moved to a position in milliseconds. */
public interface SeekablePlayer {
    void seekTo(long positionMs);
}
