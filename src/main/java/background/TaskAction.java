package background;

import app.epg.MediaTree;

/**
 * A runner's repeating step picked by kind. Kind 3: MediaTree's periodic reload of the VOD
 * playlists (loadAll without force, so fresh sources are kept). A guess from start(): the tree
 * has no other periodic work.
 */
public final class TaskAction implements Runnable {
    public final int kind;
    public final Object target;

    public TaskAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                ((MediaTree) this.target).loadAll(false);
                return;
            default:
                throw new IllegalStateException("no step for kind " + this.kind);
        }
    }
}
