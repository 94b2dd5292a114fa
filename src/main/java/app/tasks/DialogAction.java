/*
 * Wraps two steps of one dialog flow as Function0 values, with the constructor's parameter order
 * deciding the mode. Mode 0 opens a TextInputDialog and gives its showDialog call a mode 1
 * DialogAction and an IconLoader, both built from the same controller, activity and options. Mode
 * 1 asks the controller to show its retry dialog for that activity and options.
 */
package app.tasks;

import app.dialog.TextInputDialog;

import android.app.Activity;
import android.content.Context;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.BaseApplication;

public final class DialogAction implements Function0 {

    public final Activity activity;
    public final Controller controller;
    public final ArchiveCache options;
    // 0 shows the input dialog, 1 hands over to the controller; set by the constructor used.
    public final int mode;

    public DialogAction(Activity activity, Controller controller, ArchiveCache options) {
        this.mode = 0;
        this.activity = activity;
        this.controller = controller;
        this.options = options;
    }

    /**
     * Takes the same three values as the other constructor; only putting controller before
     * activity selects mode 1.
     */
    public DialogAction(Controller controller, Activity activity, ArchiveCache options) {
        this.mode = 1;
        this.controller = controller;
        this.activity = activity;
        this.options = options;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0: {
                Context context = BaseApplication.instance;
                TextInputDialog dialog = new TextInputDialog(
                        2,
                        (context == null ? null : context).getString(2131952354),
                        false
                );
                Controller controller = this.controller;
                Activity activity = this.activity;
                // The nested DialogAction reuses this instance's controller, activity and options,
                // so invoking it later reaches showRetryDialog with the same state.
                dialog.showDialog(activity, new DialogAction(controller, activity, this.options), new IconLoader(this.controller, this.activity, this.options, 0));
                return Unit.INSTANCE;
            }
            default: {
                this.controller.showRetryDialog(this.activity, this.options);
                return Unit.INSTANCE;
            }
        }
    }
}
