package app.dialog;

import app.guide2.GuidePresenter;
import app.guide2.GuideViews;

/**
 * The guide's program actions as ActionTask kind 5 reads them: the views of the guide whose
 * description panel shows the focused program (as GuidePresenter's program focus handler does).
 * Nothing in the tree builds kind 5 yet; written from that one reader.
 */
public final class ItemActions {
    public final GuideViews views;

    public ItemActions(GuidePresenter presenter) {
        this.views = presenter.views;
    }
}
