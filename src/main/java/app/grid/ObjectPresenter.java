/*
 * Hands every item the same presenter, GridBridge.selectedListener, read from the bridge on each
 * call whatever the item's type.
 */
package app.grid;

import androidx.leanback.widget.Presenter;

import androidx.leanback.widget.PresenterSelector;

public final class ObjectPresenter extends PresenterSelector {

    public final GridBridge<Object> gridBridge;

    public ObjectPresenter(GridBridge<Object> gridBridge) {
        this.gridBridge = gridBridge;
    }

    @Override
    public final Presenter getPresenter(Object object) {
        return this.gridBridge.selectedListener;
    }
}
