package navigation;

/** The player's picture-in-picture helper as the refresh task sees it: swaps the PIP and main channels. */
public interface MediaSessionHelper {
    void playCurrentItem();
}
