/*
 * Routes a click on a guide control to one of four GuidePresenter actions, chosen by the mode
 * fixed at construction, so one listener class can serve several buttons.
 */
package app.guide2;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int mode;
    public final GuidePresenter owner;

    public ActionClickListener(GuidePresenter guidePresenter, int i) {
        this.mode = i;
        this.owner = guidePresenter;
    }

    @Override
    public final void onClick(View view) {
        GuidePresenter guidePresenter = this.owner;
        switch (this.mode) {
            case 0:
                guidePresenter.scrollBack();
                return;
            case 1:
                guidePresenter.showMenu();
                return;
            case 2:
                guidePresenter.pageDown();
                return;
            // Any mode other than 0, 1 or 2 refreshes the details, so an unexpected mode still
            // triggers an action.
            default:
                guidePresenter.refreshDetails();
                return;
        }
    }
}
