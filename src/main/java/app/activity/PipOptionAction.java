/*
 * Handles a row in the PIP size or position menu: it stores the entry's key in the matching
 * setting, resizes or moves the window at once, and reopens that menu so its marks show the new
 * choice.
 */
package app.activity;

import app.dialog.ParentMenu;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.menu.Settings2;

import java.util.Map;

/**
 * Stores the chosen PIP size or position, relayouts the window and reopens the menu.
 */
public final class PipOptionAction implements Function0 {

    /**
     * 0 means a size row; any other value means a position row.
     */
    public final int kind;
    public final Map.Entry entry;
    public final PipController controller;
    public final Function0 parent;

    public PipOptionAction(Map.Entry entry, PipController controller, Function0 parent, int kind) {
        this.kind = kind;
        this.entry = entry;
        this.controller = controller;
        this.parent = parent;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.PictureInPictureSize, entry.getKey());
                controller.updateLayoutParams();
                // parent must be a ParentMenu, since it is cast here and passed to the reopened
                // menu.
                controller.showSizeMenu((ParentMenu) parent);
                return Unit.INSTANCE;
            default:
                Settings2.PrefsWriter.set(Settings2.prefsWriter, Settings2.PictureInPicturePos, entry.getKey());
                controller.updateLayoutParams();
                controller.showPositionMenu((ParentMenu) parent);
                return Unit.INSTANCE;
        }
    }
}
