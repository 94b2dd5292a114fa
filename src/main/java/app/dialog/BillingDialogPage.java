/*
 * Shows a guide dialog and hands it the confirm and change callbacks it was built with. The
 * constructor masks those callbacks by the defaults bits. show() opens the dialog, then stores
 * three handlers bound to this page in the shared GuideState, and only then builds a GuideView
 * over the dialog's root view with that same state.
 */
package app.dialog;

import android.app.Activity;
import android.view.ViewGroup;

import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.guide.GuideState;
import app.guide.GuideView;
import app.tasks.ActionHandler2;
import app.tasks.SwitchedAction;
import app.tasks.TaskRunner;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import studio.daldefen.ottnavigator.R;

public final class BillingDialogPage extends BaseDialog {
    public final Function2<Channel, TvProgram, Unit> onConfirm;
    public final Function1<Channel, Unit> onChange;
    /** onConfirm under the name the programme pick reads. */
    public final Function2<Channel, TvProgram, Unit> onSelect;
    public final GuideState<androidx.leanback.widget.Presenter.ViewHolder, Object> state;

    // Bit 2 of defaults leaves onConfirm unset, bit 4 leaves onChange unset.
    public BillingDialogPage(GuideState state, Function2 onConfirm, Function1 onChange, int defaults) {
        super(20);
        // Example: defaults 6 has bits 2 and 4 set, so both callbacks end up null; defaults 0
        // keeps both.
        Function2 confirmCallback = (defaults & 2) != 0 ? null : onConfirm;
        Function1 changeCallback = (defaults & 4) != 0 ? null : onChange;
        this.state = state;
        this.onConfirm = confirmCallback;
        this.onChange = changeCallback;
        // Copied after the mask, so onSelect is also null whenever bit 2 of defaults is set.
        this.onSelect = this.onConfirm;
    }

    @Override
    public final int getLayoutId() {
        return 2131624033;
    }

    @Override
    public final int getRootViewId() {
        return R.id.root_view;
    }

    @Override
    public final void show(Activity activity) {
        super.show(activity);
        ViewGroup rootView = (ViewGroup) this.dialog.findViewById(R.id.root_view);
        this.dialog.show();
        GuideState<androidx.leanback.widget.Presenter.ViewHolder, Object> state = this.state;
        // The handlers are put into the state before the GuideView is constructed over that state;
        // the view itself is not kept here.
        state.actionHandler = new ActionHandler2(20, this);
        state.switchAction = new SwitchedAction(21, this);
        state.taskRunner = new TaskRunner(26, this);
        new GuideView(rootView, activity, state, true);
    }
}
