/*
 * Lazy factory for guide layout values: mode 0 reads the item height dimension from resources as a
 * Float, other modes return 2, 3 or 4 depending on the presenter's alignment and preview size.
 */
package app.guide2;

import studio.daldefen.ottnavigator.R;
import kotlin.jvm.functions.Function0;

public final class RowHeightProvider implements Function0 {
    public final int mode;
    public final GuidePresenter owner;

    public RowHeightProvider(GuidePresenter guidePresenter, int i) {
        this.mode = i;
        this.owner = guidePresenter;
    }

    @Override
    public final Object invoke() {
        int i;
        switch (this.mode) {
            case 0:
                return Float.valueOf(this.owner.activity.getResources().getDimension(R.dimen.guide_item_height));
            default:
                GuidePresenter guidePresenter = this.owner;
                // E.g. top-aligned with a large preview gives 2, without it 3; neither top- nor
                // bottom-aligned gives 4 regardless of the preview.
                if (guidePresenter.topAligned || guidePresenter.bottomAligned) {
                    i = guidePresenter.largePreview ? 2 : 3;
                } else {
                    i = 4;
                }
                return Integer.valueOf(i);
        }
    }
}
