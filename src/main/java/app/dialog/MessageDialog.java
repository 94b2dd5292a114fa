/*
 * Shows a dialog whose message is either fixed text or grows from lines that a supplier yields,
 * polled once a second. show builds a MessageWindow with a transparent background, removes dimming
 * when TransparentWindows is on, and picks one of two layouts. It then fills the title and message
 * views and calls refresh before showing the window. refresh appends new lines and posts a
 * RefreshTask on a main-looper handler to run again. MessageWindow cancels the pending task and
 * closes when a back key is released.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.channel.actions.UiUtils;
import app.channel.actions.ViewAnimations;
import app.common.RefreshTask;
import app.menu.Settings2;
import app.tasks.TaskRunner;
import studio.daldefen.ottnavigator.R;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class MessageDialog {
    public final String title;
    public final String text;
    /**
     * When null, refresh shows text once and schedules nothing.
     */
    public final Function0<List<String>> linesProvider;

    /**
     * Bound to the main looper so the delayed refresh touches views on the UI thread.
     */
    public final Handler handler;
    /**
     * Holds only the most recently posted refresh, which is the one MessageWindow removes to stop
     * the loop.
     */
    public RefreshTask refreshTask;

    /**
     * Assigned in show; refresh writes to it, so refresh must not run before show.
     */
    public TextView messageView;

    public MessageDialog(String title, Function0 linesProvider) {
        this.title = title;
        this.text = null;
        this.linesProvider = linesProvider;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public final void show(Activity activity) {
        MessageWindow window = new MessageWindow(activity, this);

        if (Settings2.TransparentWindows.getBoolean(true)) {
            Window window2 = window.getWindow();
            if (window2 != null) {
                window2.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        {
            Window window2 = window.getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.color.transparent);
            }
        }

        // Feature 1 is Window.FEATURE_NO_TITLE, and it has to be requested before setContentView.
        window.requestWindowFeature(1);
        window.setCancelable(true);

        int layoutId;

        {
            boolean _mobileOrTv = UiUtils.isMainReady(activity);
            // isMainReady true selects dialog_device_select; otherwise the tv variant is used.
            layoutId = _mobileOrTv ? R.layout.dialog_device_select : R.layout.dialog_device_select_tv;
        }

        window.setContentView(layoutId);

        TextView win_title = window.findViewById(R.id.win_title);

        // A null title hides the title view rather than showing empty text.
        if (this.title == null) {
            win_title.setVisibility(View.GONE);
        } else {
            win_title.setText(this.title);
        }

        this.messageView = window.findViewById(R.id.message);

        // The first refresh fills the message before the window appears and starts the
        // once-a-second loop.
        this.refresh();

        window.show();
        ViewAnimations.popInDefault(new TaskRunner(29, window));
    }

    // appends the provided lines and schedules the next refresh in a second
    public final void refresh() {
        if (this.linesProvider == null) {
            messageView.setText(this.text);
            return;
        }

        List<String> lines = this.linesProvider.invoke();
        if (lines != null && !lines.isEmpty()) {
            // The current text is the prefix and "\n" the suffix: text "A\n" with lines [B, C]
            // becomes "A\nB\nC\n". Null or empty lists leave the text as it is, but the next
            // refresh is still scheduled.
            messageView.setText(CollectionsKt.joinToString(lines, "\n", messageView.getText(), "\n", -1, "...", null));
        }

        final MessageDialog owner = this;
        RefreshTask next = new RefreshTask(13, owner);
        this.handler.postDelayed(next, 1000L);
        // Each refresh replaces this reference, so cancelling it stops the chain.
        this.refreshTask = next;
    }
}
