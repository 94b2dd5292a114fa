package app.epg;

/**
 * A step that the media tree schedules when it starts; kind 1 loads the video library of every
 * active playlist entry once.
 */
public final class LaunchHandler implements Runnable {
    public final int kind;
    public final MediaTree tree;

    public LaunchHandler(int kind, MediaTree tree) {
        this.kind = kind;
        this.tree = tree;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                this.tree.loadAll(false);
                return;
            default:
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
