package app.media;

/** The type MiscUtils is held under; it names no members of its own. */
public interface ParcelUtils {
}
