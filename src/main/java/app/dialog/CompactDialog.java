package app.dialog;

import android.app.Activity;
import android.app.Dialog;

import app.channel.actions.UiUtils;
import kotlin.jvm.functions.Function0;
import app.icon.DispatchAction;
import studio.daldefen.ottnavigator.R;

public final class CompactDialog extends BaseDialog {
    public final boolean compact;
    public final Function0<?> onDismiss;

    /**
     * For a sheet that builds its views in the callback: the callback gets this dialog's window
     * once the base setup has run (it runs where the other form's callback runs, in show2).
     */
    public CompactDialog(boolean compact, final kotlin.jvm.functions.Function1<? super AppDialog, kotlin.Unit> onContent) {
        super(8);
        this.compact = compact;
        this.onDismiss = () -> onContent.invoke(this.dialog);
    }

    public CompactDialog(boolean compact, DispatchAction onDismiss) {
        super(8);
        this.compact = compact;
        this.onDismiss = onDismiss;
    }

    /**
     * This dialog never dims what lies behind it.
     */
    @Override
    public final boolean usesDimming() {
        return false;
    }

    @Override
    public final int getLayoutId() {
        return this.compact ? R.layout.dialog_compact : R.layout.dialog_streams;
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.dialog_compact_content;
    }

    @Override
    public final int getRootViewId() {
        // Attaches to main_parent once the main screen is ready, otherwise to top_parent.
        return UiUtils.isMainReady(null) ? R.id.main_parent : R.id.top_parent;
    }

    @Override
    public final void show2(Activity activity) {
        super.show2(activity);
        // The callback runs after the base setup and before the dialog becomes visible.
        this.onDismiss.invoke();
        Dialog dialog = this.dialog;
        if (dialog == null) {
            dialog = null;
        }
        dialog.show();
    }
}
