package ui;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * A progress spinner shown on the activity while a submitted input is handled; delaySeconds is how
 * long to wait before it appears.
 */
public final class WaitIndicator {
    public final Activity activity;
    public final long delaySeconds;
    private ProgressDialog dialog;
    private boolean hidden;
    private final Runnable showTask = this::show;

    public WaitIndicator(Activity activity, long delaySeconds) {
        this.activity = activity;
        this.delaySeconds = delaySeconds;
        activity.getWindow().getDecorView().postDelayed(showTask, delaySeconds * 1000L);
    }

    private void show() {
        if (hidden || activity.isFinishing()) {
            return;
        }
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
        dialog.show();
    }

    public final void hide() {
        hidden = true;
        activity.getWindow().getDecorView().removeCallbacks(showTask);
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
