/*
 * Click listener that calls scrollForward() on the presenter for mode 0 and pageUp() for any other
 * mode, letting one class serve two buttons.
 */
package app.guide2;

import android.view.View;

public final class ShowClickListener implements View.OnClickListener {
    public final int mode;
    public final GuidePresenter owner;

    public ShowClickListener(GuidePresenter guidePresenter, int i) {
        this.mode = i;
        this.owner = guidePresenter;
    }

    @Override
    public final void onClick(View view) {
        GuidePresenter guidePresenter = this.owner;
        switch (this.mode) {
            case 0:
                guidePresenter.scrollForward();
                return;
            default:
                guidePresenter.pageUp();
                return;
        }
    }
}
