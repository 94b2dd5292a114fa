package app.dialog;

import kotlin.Unit;

/**
 * Run when a player sub-sheet opened from the screen's menu closes (the picture-in-picture position,
 * size and codec sheets hand it to their DeferredCallback). It closes the screen's overlay, which
 * then runs its queued actions: a guess, as the callers only pass it on. The kind is kept as given.
 */
public final class Action implements ParentMenu {
    public final ScreenModel owner;
    public final int kind;

    public Action(ScreenModel owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ScreenModel owner = this.owner;
        if (owner != null) {
            owner.closeOverlay();
        }
        return Unit.INSTANCE;
    }
}
