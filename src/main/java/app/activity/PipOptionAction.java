package app.activity;

import app.dialog.ParentMenu;
import app.functions.Callback;
import app.lang.Unit;
import app.menu.Settings2;

import java.util.Map;

/**
 * Stores the chosen PIP size or position, relayouts the window and reopens the menu.
 */
public final class PipOptionAction implements Callback {

    public final int kind;
    public final Map.Entry entry;
    public final PipController controller;
    public final Callback parent;

    public PipOptionAction(Map.Entry entry, PipController controller, Callback parent, int kind) {
        this.kind = kind;
        this.entry = entry;
        this.controller = controller;
        this.parent = parent;
    }

    @Override
    public final Object invoke() {
        // kind 0 stores the size. Any other value stores the position.
        switch (kind) {
            case 0:
                Settings2.PrefsWriter.set(Settings2.Companion, Settings2.PictureInPictureSize, entry.getKey());
                // Relayout comes before reopening, so the window already has the new setting. The
                // reopened menu reads its checkmark from the stored value. parent must be a
                // ParentMenu, or the cast throws.
                controller.updateLayoutParams();
                controller.showSizeMenu((ParentMenu) parent);
                return Unit.INSTANCE;
            default:
                Settings2.PrefsWriter.set(Settings2.Companion, Settings2.PictureInPicturePos, entry.getKey());
                controller.updateLayoutParams();
                controller.showPositionMenu((ParentMenu) parent);
                return Unit.INSTANCE;
        }
    }
}
