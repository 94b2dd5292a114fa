package app.dialog;

/**
 * A progress screen in a dialog window (ActionTask2 kind 9 reports its progress to it through a
 * weak reference). Guess from that one caller: the screen is ready once the progress reaches 100,
 * after which BufferCheckRunnable closes its window.
 */
public final class Buffer {
    public final ContentView dialog;
    /** The last progress reported, in percent. */
    public int progress;

    public Buffer(ContentView dialog) {
        this.dialog = dialog;
    }

    public final boolean isReady() {
        return this.progress >= 100;
    }

    public final void updateProgress(Integer value) {
        this.progress = value != null ? value : 0;
    }
}
