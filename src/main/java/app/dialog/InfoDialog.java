/*
 * Shows a non-cancelable, non-full-screen log window for a playlist entry and a provider. show2
 * builds the base dialog, sets the title, makes the text area scrollable and focused, hides a
 * button, schedules a PlayerTask with this dialog and the activity, then shows the window.
 * appendText and appendTimestamp add lines from any thread by posting to the main handler, and
 * each first checks that the text view is still attached. appendTimestamp also refreshes an open
 * SourceDialog when the app is not in background mode, then reveals and focuses the hidden button.
 * Both rely on show2 having stored the views.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;

import app.actions.DialogActionClickListener;
import app.actions.SourceDialog;
import app.cast.PlaylistStore;
import app.cast.Provider;
import app.channel.actions.DateUtils;
import app.core.AppGlobals;
import app.epg.Dispatcher;
import app.tasks.PlayerTask;
import app.ui.actions.AccountActivity;
import studio.daldefen.ottnavigator.AppState;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint({"SetTextI18n"})
public final class InfoDialog extends BaseDialog {
    // Null when bit 8 of the constructor mask is set.
    public final Function0<Unit> callback;
    // When true, the title view is gone. Otherwise it shows the entry name.
    public final boolean hideTitle;
    public final Provider item;
    public final PlaylistStore.Entry model;
    /** model and item under the names the enable task reads. */
    public final PlaylistStore.Entry entry;
    public final Provider provider;
    // Stored by show2. The append methods add their lines to this view.
    public TextView textView;
    // Hidden by show2 and made visible and focused by appendTimestamp.
    public View toggleButton;

    /**
     * With a provider given as some other object (a null written as a string): no provider is
     * passed, and bit 4 of i takes the entry's own.
     */
    public InfoDialog(PlaylistStore.Entry entry, boolean z, Object provider, Function0 callback, int i) {
        this(entry, z, provider instanceof Provider ? (Provider) provider : null, callback, i);
    }

    // i is a default mask. Bit 2 forces z to false, bit 4 takes the provider from
    // entry.providerConfig, and bit 8 drops the callback. For example, i = 6 gives hideTitle false
    // and the entry's own provider while keeping the callback.
    public InfoDialog(PlaylistStore.Entry entry, boolean z, Provider provider, Function0 callback, int i) {
        super(6);
        if ((i & 2) != 0) {
            z = false;
        }
        if ((i & 4) != 0) {
            provider = entry.providerConfig;
            if (provider == null) {
                provider = null;
            }
        }
        callback = (i & 8) != 0 ? null : callback;
        this.model = entry;
        this.entry = entry;
        this.hideTitle = z;
        this.item = provider;
        this.provider = provider;
        this.callback = callback;
    }

    @Override // app.dialog.BaseDialog
    public final int getContentLayoutId() {
        return 2131623965;
    }

    @Override // app.dialog.BaseDialog
    public final int getLayoutId() {
        return 2131623964;
    }

    // Captures the text view at call time but posts the write. With a delay of -1 the task is
    // posted without delay.
    public final void appendText(String str) {
        TextView textView2 = this.textView;
        TextView view = textView2 == null ? null : textView2;
        long delay = Integer.valueOf(-1).longValue();
        WeakReference reference = new WeakReference<>(view);
        // Appends the line on the main thread once the text view is still attached
        Runnable task = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    Reference ref = reference;
                    // The reference always exists, so a cleared reference or a detached view drops
                    // the line with no write.
                    if (ref != null) {
                        View attached = (View) ref.get();
                        if (attached == null) {
                            return;
                        }
                        if (!attached.isAttachedToWindow()) {
                            return;
                        }
                    }
                    TextView textView3 = InfoDialog.this.textView;
                    TextView textView4 = textView3 == null ? null : textView3;
                    CharSequence text = (textView3 == null ? null : textView3).getText();
                    // Rebuilds the text as old text, then the line, then a newline. For example,
                    // "a\n" plus "b" gives "a\nb\n".
                    textView4.setText(((Object) text) + str + "\n");
                } catch (Exception e2) {
                    AppGlobals.logError(e2, null);
                }
            }
        };
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
        }
    }

    // z picks the message. True appends one resource string, while false appends a different
    // string followed by a second one on a new line.
    public final void appendTimestamp(boolean z) {
        TextView textView2 = this.textView;
        TextView view = textView2 == null ? null : textView2;
        long delay = Integer.valueOf(-1).longValue();
        WeakReference reference = new WeakReference<>(view);
        // Appends a timestamped status line on the main thread once the text view is still attached
        Runnable task = new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                try {
                    Reference ref = reference;
                    if (ref != null) {
                        View attached = (View) ref.get();
                        if (attached == null) {
                            return;
                        }
                        if (!attached.isAttachedToWindow()) {
                            return;
                        }
                    }
                    // Refreshes the SourceDialog still reachable through AccountActivity's weak
                    // reference, only outside background mode.
                    if (!AppState.backgroundMode) {
                        Reference dialogRef = AccountActivity.sourceDialogRef;
                        if (dialogRef != null) {
                            SourceDialog sourceDialog = (SourceDialog) dialogRef.get();
                            if (sourceDialog != null) {
                                sourceDialog.refresh();
                            }
                        }
                    }
                    TextView textView3 = InfoDialog.this.textView;
                    TextView textView = textView3 == null ? null : textView3;
                    CharSequence text = (textView3 == null ? null : textView3).getText();
                    // The date and the hour:minute both use the current time shifted by
                    // AppGlobals.timeOffset. Only the date goes through toLocalTime first. The
                    // clock format follows DateUtils.use12Hour.
                    long localTime = DateUtils.toLocalTime(System.currentTimeMillis() + AppGlobals.timeOffset);
                    String format = ((SimpleDateFormat) DateUtils.monthDayFormat.get()).format(Long.valueOf(localTime));
                    String formatHourMinute = DateUtils.formatHourMinute(System.currentTimeMillis() + AppGlobals.timeOffset, DateUtils.use12Hour);
                    String str2;
                    if (z) {
                        Context context = BaseApplication.instance;
                        if (context == null) {
                            context = null;
                        }
                        str2 = context.getString(2131952560);
                    } else {
                        Context context2 = BaseApplication.instance;
                        if (context2 == null) {
                            context2 = null;
                        }
                        String string = context2.getString(2131952559);
                        Context context3 = BaseApplication.instance;
                        if (context3 == null) {
                            context3 = null;
                        }
                        str2 = string + "\n" + context3.getString(2131952226);
                    }
                    // Each entry reads "[date, time]  message" followed by a newline.
                    textView.setText(((Object) text) + "[" + format + ", " + formatHourMinute + "]  " + str2 + "\n");
                    View view = InfoDialog.this.toggleButton;
                    if (view == null) {
                        view = null;
                    }
                    // Makes the button that show2 hid visible (0) and moves focus to it.
                    view.setVisibility(0);
                    View view2 = InfoDialog.this.toggleButton;
                    if (view2 == null) {
                        view2 = null;
                    }
                    view2.requestFocus();
                } catch (Exception e2) {
                    AppGlobals.logError(e2, null);
                }
            }
        };
        if (delay <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(task);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
        }
    }

    // The base show2 runs first so the window and content exist before any view lookup. show is
    // called last, after the PlayerTask has been scheduled.
    @Override // app.dialog.BaseDialog
    public final void show2(Activity activity) {
        super.show2(activity);
        Dialog dialog2 = this.dialog;
        Dialog dialog3 = null;
        if (dialog2 == null) {
            dialog2 = null;
        }
        TextView textView2 = (TextView) dialog2.findViewById(2131427684);
        if (textView2 != null) {
            // Visible (0) unless hideTitle is set, in which case it is gone (8).
            textView2.setVisibility(this.hideTitle ^ true ? 0 : 8);
            textView2.setText(this.model.name);
        }
        Dialog dialog4 = this.dialog;
        if (dialog4 == null) {
            dialog4 = null;
        }
        TextView textView3 = (TextView) dialog4.findViewById(2131427682);
        // Makes the log text scrollable and focusable, then gives it focus.
        textView3.setMovementMethod(new ScrollingMovementMethod());
        textView3.setFocusable(true);
        textView3.setFocusableInTouchMode(true);
        textView3.requestFocus();
        this.textView = textView3;
        Dialog dialog5 = this.dialog;
        if (dialog5 == null) {
            dialog5 = null;
        }
        View findViewById = dialog5.findViewById(2131427681);
        // Stored before being hidden so appendTimestamp can reveal it later. A click runs
        // DialogActionClickListener kind 4 with this dialog.
        this.toggleButton = findViewById;
        if (findViewById == null) {
            findViewById = null;
        }
        findViewById.setVisibility(8);
        View view = this.toggleButton;
        if (view == null) {
            view = null;
        }
        view.setOnClickListener(new DialogActionClickListener(4, this));
        // PlayerTask 27 receives this dialog and the activity. It is scheduled before show, so it
        // can start before the window is visible.
        Dispatcher.scheduleDefault(new PlayerTask(this, 27, activity));
        Dialog dialog6 = this.dialog;
        if (dialog6 != null) {
            dialog3 = dialog6;
        }
        dialog3.show();
    }
}
