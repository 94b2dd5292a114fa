/*
 * Creates one of three item objects as inner instances of the presenter's host: kind 0 gives
 * PrimaryItem, kind 1 SecondaryItem and any other kind DefaultItem.
 */
package app.dialog;

import kotlin.jvm.functions.Function0;

public final class ItemFactory implements Function0 {
    public final int kind;
    public final CategoryRowsPresenter owner;

    public ItemFactory(CategoryRowsPresenter categoryRowsPresenter, int i) {
        this.kind = i;
        this.owner = categoryRowsPresenter;
    }

    @Override // app.util.Callback
    public final Object invoke() {
        if (kind == 0) {
            return owner.host.new PrimaryItem();
        }
        if (kind == 1) {
            return owner.host.new SecondaryItem();
        }
        return owner.host.new DefaultItem();
    }
}
