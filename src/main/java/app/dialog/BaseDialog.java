/*
 * Base class for the app's dialogs. A subclass supplies layout ids and may override hooks for
 * Back, keys, full-screen sizing and dimming, while the base builds and shows the AppDialog.
 * Showing runs createDialog (window flags, transparent background, no title, cancelable unless
 * InfoDialog), then setContentView, then attachDialogView. The last step adds a dim overlay, sizes
 * the window, installs the key listener and styles the root view, so the content must already be
 * set. After createDialog, the fields dialog, methodBridge and appDialog all refer to the same
 * AppDialog.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;

import java.lang.ref.WeakReference;

import app.actions.SourceDialog;
import app.actions.ViewLookupTask;
import app.activity.PipDimmer;
import app.channel.actions.UiUtils;
import app.channel.actions.ViewAnimations;
import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.menu.ButtonAction;
import app.tasks.TaskRunner;

public abstract class BaseDialog {
    /**
     * Theme passed to the AppDialog constructor in createDialog.
     */
    public final int dialogStyle;
    /**
     * Assigned in createDialog. Methods that use it depend on createDialog having run first.
     */
    public AppDialog dialog;
    /** dialog under the name the guide's pick callback dismisses it by; kept in step with it. */
    public AppDialog methodBridge;
    public AppDialog appDialog;
    /**
     * The key listener asks this guard first. Keys it consumes never reach handleKeyAction or
     * onUnhandledKey.
     */
    public final UiUtils.KeyPressGuard keyHandler = new UiUtils.KeyPressGuard();

    public abstract int getLayoutId();

    /** getLayoutId under the name some dialogs give their layout by (they override this one). */
    public int layoutId() {
        return getLayoutId();
    }

    public BaseDialog(int i) {
        this.dialogStyle = i;
    }

    public final void attachDialogView(Activity activity) {
        AppDialog appDialog = this.dialog;
        if (appDialog == null) {
            appDialog = null;
        }
        // Adds a black overlay at the given alpha when a dim amount is set and below 1. For
        // example, 0.4 adds a match-parent black layer that is 40% opaque. When the amount is
        // unset or 1 or more, no overlay is added.
        Number number = PipDimmer.dimAmount;
        if (number != null) {
            float floatValue = number.floatValue();
            if (!(floatValue >= 1.0f)) {
                View view = new View(activity);
                view.setBackgroundColor(-16777216);
                view.setAlpha(floatValue);
                appDialog.addContentView(view, new FrameLayout.LayoutParams(-1, -1));
            }
        }
        // Full-screen dialogs stretch the window to match parent in both directions. By default
        // that is every dialog except InfoDialog.
        if (isFullScreen()) {
            Dialog dialog = this.dialog;
            if (dialog == null) {
                dialog = null;
            }
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(-1, -1);
            }
        }
        // Routes keys through DialogKeyListener kind 0, which calls this dialog's keyHandler,
        // handleKeyAction and onUnhandledKey.
        Dialog dialog2 = this.dialog;
        (dialog2 != null ? dialog2 : null).setOnKeyListener(new DialogKeyListener(0, this));
        Dialog dialog3 = this.dialog;
        View findViewById = (dialog3 != null ? dialog3 : null).findViewById(getRootViewId());
        // Without the root view, only the styling below is skipped. The overlay, window size and
        // key listener are already in place.
        if (findViewById == null) {
            return;
        }
        // ArchiveCache alone gets a semi-transparent black background on its root view.
        if (this instanceof ArchiveCache) {
            findViewById.setBackgroundColor(Color.parseColor("#d0000000"));
        }
        // The dimming task is scheduled for every dialog except SourceDialog, unless a subclass
        // overrides usesDimming.
        if (usesDimming()) {
            ViewAnimations.schedule(new ViewLookupTask(findViewById, 1));
        }
    }

    /**
     * A subclass returns false to keep the dialog open on Back, because perform checks this first.
     */
    public boolean allowsBackPress() {
        return true;
    }

    // The dialog window's Back key: it closes the dialog unless the subclass keeps it open.
    public final void perform() {
        if (allowsBackPress()) {
            dismissDialog();
        }
    }

    public void onMoveUp() {
    }

    /**
     * Each call makes a new AppDialog and puts it in all three fields. It does not dismiss the one
     * it replaces.
     */
    public final void createDialog(Activity activity) {
        this.dialog = new AppDialog(activity, this.dialogStyle, new TaskRunner(25, this));
        this.methodBridge = this.dialog;
        this.appDialog = this.dialog;
        // Window setup failures are logged and swallowed. The fields are already assigned before
        // this block, so the dialog still exists.
        try {
            Dialog dialog = this.dialog;
            Window window = dialog.getWindow();
            if (window != null) {
                // Flag 2 dims whatever lies behind the window. The transparent background set next
                // leaves the drawing to the layout.
                window.addFlags(2);
            }
            Dialog dialog2 = this.dialog;
            if (dialog2 == null) {
                dialog2 = null;
            }
            Window window2 = dialog2.getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawable(new ColorDrawable(0));
            }
            Dialog dialog3 = this.dialog;
            if (dialog3 == null) {
                dialog3 = null;
            }
            // InfoDialog is made non-cancelable, so the platform does not close it on Back.
            dialog3.setCancelable(!(this instanceof InfoDialog));
            Dialog dialog4 = this.dialog;
            if (dialog4 == null) {
                dialog4 = null;
            }
            // The no-title feature has to be requested before setContentView, which show2 and
            // prepare call after createDialog returns.
            dialog4.requestWindowFeature(1);
            Dialog dialog5 = this.dialog;
            UiUtils.setupWindow((dialog5 != null ? dialog5 : null).getWindow());
        } catch (Exception e2) {
            AppGlobals.logError(e2, null);
        }
    }

    /**
     * Dismisses only while showing, so a second call does nothing.
     */
    public void dismissDialog() {
        Dialog dialog = this.dialog;
        Dialog dialog2 = null;
        if (dialog == null) {
            dialog = null;
        }
        if (dialog.isShowing()) {
            Dialog dialog3 = this.dialog;
            if (dialog3 != null) {
                dialog2 = dialog3;
            }
            dialog2.dismiss();
        }
    }

    /**
     * Returning true makes the key listener treat the action as handled and dismiss the dialog.
     */
    public boolean handleKeyAction(ButtonAction buttonAction) {
        return false;
    }

    public boolean isFullScreen() {
        return !(this instanceof InfoDialog);
    }

    /**
     * Receives every key that keyHandler and handleKeyAction did not take, including back and
     * select keys and key-up events.
     */
    public void onUnhandledKey(int i, KeyEvent keyEvent) {
    }

    /**
     * Layout used on TV devices. It defaults to the phone layout.
     */
    public int getContentLayoutId() {
        return getLayoutId();
    }

    public int getRootViewId() {
        return 2131428701;
    }

    /**
     * seconds must not be null. Zero or negative values schedule nothing, and so does a dialog
     * that is not showing. The DialogTask holds only a weak reference to this dialog while it
     * waits.
     */
    public final void scheduleAutoClose(Integer seconds) {
        if (seconds.intValue() <= 0) {
            return;
        }
        Dialog dialog = this.dialog;
        if (dialog == null) {
            dialog = null;
        }
        if (dialog.isShowing()) {
            Dispatcher.runDelayed(seconds, new DialogTask(new WeakReference<>(this), 9, seconds));
        }
    }

    public boolean usesDimming() {
        return !(this instanceof SourceDialog);
    }

    /** Builds the window and its content as the base show2 does, for subclasses that then fill it. */
    public void prepare(Activity activity) {
        createDialog(activity);
        Dialog dialog = this.dialog;
        dialog.setContentView(UiUtils.isTv(activity) ? getContentLayoutId() : getLayoutId());
        attachDialogView(activity);
    }

    /** show2 under the names the dialogs' callers use. */
    public void show(Activity activity) {
        show2(activity);
    }

    public void showIn(Activity activity) {
        show2(activity);
    }

    /** dismissDialog under the name its callers use. */
    public void dismiss() {
        dismissDialog();
    }

    public void show2(Activity activity) {
        createDialog(activity);
        Dialog dialog = this.dialog == null ? null : this.dialog;
        // TV devices get getContentLayoutId and others getLayoutId. The content must be set before
        // attachDialogView looks up the root view inside it.
        dialog.setContentView(UiUtils.isTv(activity) ? getContentLayoutId() : getLayoutId());
        attachDialogView(activity);
    }
}
