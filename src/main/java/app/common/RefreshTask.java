package app.common;

import app.dialog.MessageDialog;

/** A step posted on a handler, picked by kind. */
public final class RefreshTask implements Runnable {
    public final int kind;
    public final Object owner;

    public RefreshTask(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        switch (kind) {
            case 13:
                // MessageDialog's once-a-second poll: appends new lines and posts the next step.
                ((MessageDialog) owner).refresh();
                return;
            default:
                throw new IllegalStateException("no step for kind " + kind);
        }
    }
}
