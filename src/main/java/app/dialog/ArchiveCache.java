package app.dialog;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;

import app.guide.GuideState;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The guide page dialog the main menu's archive, recent and channel entries open: the same page as
 * BillingDialogPage (a GuideView over the given GuideState; bit 2 of defaults drops onConfirm, bit 4
 * onChange), to which it hands on, with the darker backdrop BaseDialog gives ArchiveCache dialogs.
 */
public final class ArchiveCache extends BaseDialog {
    public final BillingDialogPage page;

    public ArchiveCache(GuideState state, Function2 onConfirm, Function1 onChange, int defaults) {
        super(20);
        this.page = new BillingDialogPage(state, onConfirm, onChange, defaults);
    }

    @Override
    public final int getLayoutId() {
        return this.page.getLayoutId();
    }

    @Override
    public final int getRootViewId() {
        return this.page.getRootViewId();
    }

    @Override
    public final void show2(Activity activity) {
        this.page.show(activity);
        this.dialog = this.page.dialog;
        this.appDialog = this.page.appDialog;
        this.methodBridge = this.page.methodBridge;
        View root = this.page.dialog != null ? this.page.dialog.findViewById(getRootViewId()) : null;
        if (root != null) {
            // "#d0000000" is black at alpha 0xd0, as BaseDialog sets it for ArchiveCache dialogs.
            root.setBackgroundColor(Color.parseColor("#d0000000"));
        }
    }
}
