package app.guide;

import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.SinglePresenterSelector;

import java.util.List;

import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.grid.AbstractPresenter;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Base of the guide's list screens (BrowseRowsPresenter, ChannelPresenter). The owner passes the
 * callback that runs when the screen is left from its root; the view that shows the list sets the
 * handlers below, then calls browse(), and goBack() on the back key.
 */
public abstract class ChannelRepository<VH extends Presenter.ViewHolder, T> extends GuideState<VH, T> {
    /** Runs after retryHandler when the screen is left from its root. */
    public final Function0<Unit> callback;
    /** Set by the view: shows a title, the items of the level and the item to focus. */
    public Function3<String, List<?>, Object, Unit> uiAction;
    /** Set by the view: closes it. */
    public Function0<Unit> retryHandler;
    /** Set by the view: receives the item that gets the focus. */
    public Function1<Object, Unit> focusHandler;
    /** Set by the view: receives a clicked channel. */
    public Function1<Channel, Unit> onChannel;
    /** Set by the view: receives the program that is chosen. */
    public Function1<TvProgram, Unit> consumer;

    public ChannelRepository(Function0<Unit> callback) {
        this.callback = callback;
    }

    /** Shows the first level; a screen overrides this or load(). */
    public void browse() {
        load();
    }

    public void load() {
    }

    /** Back key; a screen with levels overrides it, any other leaves at once. */
    public void goBack() {
        release();
    }

    public void release() {
        this.retryHandler.invoke();
        this.callback.invoke();
    }

    /** Whether the item opens a further level. */
    public boolean isContainer(Object item) {
        return false;
    }

    /** One presenter for every item, unless a screen chooses per item. */
    public androidx.leanback.widget.PresenterSelector createPresenterSelector() {
        return new SinglePresenterSelector(createPresenter());
    }

    /** The card presenter; only screens that keep the single-presenter selector build one. */
    public AbstractPresenter<VH, T> createPresenter() {
        return null;
    }

    /** Long click on an item. */
    public void handle(T item) {
        openMenu(item);
    }

    public void openMenu(T item) {
        showContextMenu(item);
    }

    public void showContextMenu(Object item) {
    }

    /** Long click on a program card. */
    public void showProgramMenu(TvProgram program) {
        showContextMenu(program);
    }

    /** Click on a program card: the program is chosen. */
    public void openProgram(TvProgram program) {
        this.consumer.invoke(program);
    }
}
