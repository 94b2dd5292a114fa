package app.activity;

import kotlin.jvm.functions.Function1;

/**
 * A grid's touch check (GridBridge.itemFilter): whether touching an item that has no focus also
 * clicks it. Kind 18 (the palette grid): always, so a touch picks the colour at once.
 */
public final class GridItemCallback implements Function1<Object, Boolean> {
    public final int kind;

    public GridItemCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Boolean invoke(Object item) {
        return Boolean.TRUE;
    }
}
