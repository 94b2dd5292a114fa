package app.guide;

import androidx.leanback.widget.Presenter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A guide list screen as a dialog page holds it (ChannelRepository and its screens are ones): the
 * page sets these handlers before it builds the view over the screen.
 */
public abstract class GuideState<VH extends Presenter.ViewHolder, T> extends RowsPresenter {
    /** Set by the page: receives the picked channel (the screen's onChannel). */
    public Function1 actionHandler;
    /** Set by the page: receives the picked programme (the screen's consumer). */
    public Function1 switchAction;
    /** Set by the page: closes it. */
    public Function0 taskRunner;
}
