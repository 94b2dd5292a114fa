package callbacks;

import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.ui.views.OutlineTextView;

/**
 * Lazy values of an OutlineTextView, computed on first use. Kind 0: whether the measured width
 * is widened (only when an outline is drawn, since the stroke makes the glyphs wider); kind 1:
 * the outline stroke width in pixels, a tenth of the text size.
 */
public final class ViewLazyInit implements Function0<Object> {
    public final OutlineTextView view;
    public final int kind;

    public ViewLazyInit(OutlineTextView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        float width = this.view.getTextSize() / 10.0f;
        if (this.kind == 0) {
            return Boolean.valueOf(width >= 1.0f);
        }
        return Float.valueOf(width);
    }
}
