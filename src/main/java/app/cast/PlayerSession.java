package app.cast;

/**
 * The player as the picture-size menu sees it: the chosen size index, and a change notice after
 * which the player lays its picture out again (BasePlayer is one).
 */
public abstract class PlayerSession {
    public int index;

    public abstract void notifyChanged();
}
