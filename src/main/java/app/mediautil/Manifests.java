package app.mediautil;

/** Kinds of streaming manifests the app reads. */
public final class Manifests {
    private Manifests() {
    }

    /** A manifest that names the address it should be fetched from next (its Location). */
    public interface LocationProvider {
        String getLocation();
    }
}
