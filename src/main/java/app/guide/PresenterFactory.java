/*
 * Lazy initializer for PresenterSelector. Mode 0 builds an EpisodePresenter with ItemFactory2(9),
 * and any other mode builds a ChannelCardPresenter with ActionHandler(18); both are bound to the
 * same inflater and BrowseRowsPresenter.
 */
package app.guide;

import app.dialog.ActionHandler;
import app.dialog.ItemFactory2;

import android.view.LayoutInflater;
import kotlin.jvm.functions.Function0;

public final class PresenterFactory implements Function0 {
    public final int mode;
    public final LayoutInflater inflater;
    public final BrowseRowsPresenter presenter;

    public PresenterFactory(LayoutInflater inflater, BrowseRowsPresenter presenter, int mode) {
        this.mode = mode;
        this.inflater = inflater;
        this.presenter = presenter;
    }

    @Override
    public final Object invoke() {
        // Only 0 is handled specially, so the mode 1 that PresenterSelector passes reaches the
        // default branch.
        switch (mode) {
            case 0: {
                ItemFactory2 actionTask3 = new ItemFactory2(9);
                return new EpisodePresenter(inflater, presenter, actionTask3);
            }
            default: {
                ActionHandler actionTask3 = new ActionHandler(18);
                return new ChannelCardPresenter(inflater, presenter, actionTask3);
            }
        }
    }
}
