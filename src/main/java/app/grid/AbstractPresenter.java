/*
 * Base for Leanback presenters that inflate one layout per card and wrap it in a typed holder
 * built by bindingFactory. Creating a holder inflates and prepares the view. Binding casts the
 * holder and item to the type parameters, then passes them through bindItem to bindViewHolder.
 * Unbinding reaches the onItemBound hook. bindFocusListener is a static helper that adds a
 * run-on-focus callback.
 */
package app.grid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.Presenter;

import app.channel.actions.UiUtils;
import app.channel.actions.FeatureFlags;

import app.core.AppGlobals;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;


public abstract class AbstractPresenter<AViewHolder extends Presenter.ViewHolder, AItemType> extends Presenter {

    public final Function1<View, AViewHolder> bindingFactory;
    public final LayoutInflater inflater;
    public final int layoutRes;

    public AbstractPresenter(LayoutInflater inflater, int layoutRes, Function1<? super View, ? extends AViewHolder> bindingFactory) {
        this.inflater = inflater;
        this.layoutRes = layoutRes;
        // The raw double cast only narrows the wildcard types to the field's type; generics are
        // erased, so it adds no runtime check.
        this.bindingFactory = (Function1<View, AViewHolder>) (Function1) bindingFactory;
    }

    /** For callers that hand in a Context: the inflater is taken from it. */
    public AbstractPresenter(Context context, int layoutRes, Function1<? super View, ? extends AViewHolder> bindingFactory) {
        this(LayoutInflater.from(context), layoutRes, bindingFactory);
    }

    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        Lazy lazy = AppGlobals.mainHandler;
        System.currentTimeMillis();
        Lazy lazy1 = AppGlobals.mainHandler;
        bindItem((AViewHolder) viewHolder, (AItemType) item);
    }

    /**
     * The view is inflated with attachToRoot false, because the parent list adds it itself. It is
     * then made focusable, also in touch mode, and clickable before the factory wraps it.
     */
    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        int layoutId = layoutRes;
        View view = this.inflater.inflate(layoutId, parent, false);
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.setClickable(true);
        return bindingFactory.invoke(view);
    }

    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        onItemBound((AViewHolder) viewHolder);
    }

    /** Fills the holder for the item; by default it hands both to bindViewHolder. */
    public void bindItem(AViewHolder holder, AItemType item) {
        bindViewHolder(holder, item);
    }

    /** bindItem under the name some card presenters override. */
    public void bindViewHolder(Presenter.ViewHolder holder, Object item) {
    }

    public void onItemBound(AViewHolder holder) {
    }

    /**
     * Sets a kind-0 FocusListener that runs unit whenever the view gains focus. This happens only
     * if checkTouchMode(null) is true and FeatureFlags.isFlagFour() is false; otherwise any
     * existing focus listener stays.
     */
    public static void bindFocusListener(Presenter.ViewHolder viewHolder, Function0 unit) {
        if (UiUtils.INSTANCE.checkTouchMode(null)) {
            Lazy lazy = FeatureFlags.lazyInit;
            if (!FeatureFlags.isFlagFour()) {
                viewHolder.view.setOnFocusChangeListener(new FocusListener(0, unit));
            }
        }
    }
}
