/*
 * Runs a full-screen voice search. Construction schedules a permission check, which either
 * requests the microphone permission or builds and shows a transparent dialog holding a speech orb
 * and a text line. Recognition then runs through startRecognition, which installs a
 * SpeechRecognitionListener and starts listening after a delay, and stopRecognition, which resets
 * the orb, stops and cancels the recognizer and detaches the listener. The orb, text view and
 * recognizer are created lazily and shared by all of these steps.
 */
package app.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.speech.SpeechRecognizer;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.leanback.widget.SpeechOrbView;

import java.util.ArrayList;
import java.util.List;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.menu.Settings2;
import app.widget.AlertDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.Lazy;
import kotlin.LazyKt;
import studio.daldefen.ottnavigator.ui.views.OutlineTextView;

public final class VoiceSearchDialog {
    public final Activity activity;
    /**
     * Stays null until checkPermissionAndShow has shown the dialog, and stays null if the
     * permission was missing; the listener checks for null before dismissing.
     */
    public AlertDialog dialog;
    public final Function1<List<String>, Unit> resultCallback;
    /**
     * Each lazy value is built on its first getValue and the same instance is returned afterwards,
     * so the layout and the listener share one orb, recognizer and text view.
     */
    public final Lazy orbView$delegate = LazyKt.lazy(new DeferredTask(0, this));
    public final Lazy recognizer$delegate = LazyKt.lazy(new ActivityViewFactory(this, 0));
    public final Lazy textView$delegate = LazyKt.lazy(new ActivityViewFactory(this, 1));

    public VoiceSearchDialog(Activity activity, Function1<? super List<String>, Unit> resultCallback) {
        this.activity = activity;
        this.resultCallback = (Function1<List<String>, Unit>) (Function1) resultCallback;
        // The check runs 20 ms after construction on the main handler, not inside the constructor.
        long delayMs = 20;
        Runnable showTask = new Runnable() {
            @Override
            public final void run() {
                try {
                    VoiceSearchDialog.checkPermissionAndShow(VoiceSearchDialog.this);
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                }
            }
        };
        if (delayMs <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(showTask);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(showTask, delayMs);
        }
    }

    // Asks for the microphone permission first; the dialog is shown only once it is granted.
    public static final void checkPermissionAndShow(VoiceSearchDialog voiceSearchDialog) {
        String[] strArr = {"android.permission.RECORD_AUDIO"};
        ArrayList arrayList = new ArrayList();
        String str = strArr[0];
        Activity activity = voiceSearchDialog.activity;
        // -1 is PackageManager.PERMISSION_DENIED, so the permission is added to the request list
        // only when it is not held.
        if (activity.checkSelfPermission(str) == -1) {
            arrayList.add(str);
        }
        if (arrayList.isEmpty()) {
            AlertDialog alertDialog = new AlertDialog(activity, 0);
            if (Settings2.TransparentWindows.getBoolean(true)) {
                Window window = alertDialog.getWindow();
                if (window != null) {
                    window.clearFlags(2);
                }
            }
            Window window2 = alertDialog.getWindow();
            if (window2 != null) {
                window2.setBackgroundDrawableResource(android.R.color.transparent);
            }
            Window window3 = alertDialog.getWindow();
            if (window3 != null) {
                window3.setGravity(17);
            }
            alertDialog.requestWindowFeature(1);
            alertDialog.setCancelable(true);
            FrameLayout frameLayout = new FrameLayout(activity);
            frameLayout.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
            frameLayout.setClipChildren(false);
            frameLayout.setClipToPadding(false);
            SpeechOrbView orbView = (SpeechOrbView) voiceSearchDialog.orbView$delegate.getValue();
            // Gravity 1 centres each child horizontally; the orb sits 64 dp and the text 32 dp
            // from the top.
            FrameLayout.LayoutParams orbParams = new FrameLayout.LayoutParams(-2, -2, 1);
            orbParams.topMargin = UiUtils.dpToPx(64);
            frameLayout.addView(orbView, orbParams);
            OutlineTextView textView = (OutlineTextView) voiceSearchDialog.textView$delegate.getValue();
            FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(-2, -2, 1);
            textParams.topMargin = UiUtils.dpToPx(32);
            frameLayout.addView(textView, textParams);
            alertDialog.setContentView(frameLayout);
            Window window4 = alertDialog.getWindow();
            if (window4 != null) {
                // Both -1 values are MATCH_PARENT, so the dialog window fills the screen.
                window4.setLayout(-1, -1);
            }
            alertDialog.setOnDismissListener(new SpeechDismissListener(voiceSearchDialog));
            alertDialog.show();
            voiceSearchDialog.dialog = alertDialog;
            long delayMs = 64;
            SafeRunnable startTask = new SafeRunnable(voiceSearchDialog);
            if (delayMs <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(startTask);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(startTask, delayMs);
            }
        } else {
            // Without the permission no dialog is built; this only raises the system request with
            // request code 999 and returns.
            activity.requestPermissions((String[]) arrayList.toArray(new String[0]), 999);
        }
    }

    public static final void startRecognition(VoiceSearchDialog voiceSearchDialog) {
        // A new listener is installed each time, because stopRecognition sets it to null on every
        // stop.
        voiceSearchDialog.getRecognizer().setRecognitionListener(new SpeechRecognitionListener(voiceSearchDialog));
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        // Partial results feed the listener's live text; free_form selects the general language
        // model.
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        // Listening begins 160 ms after this call; with the 16 ms retry delay, a no-match restart
        // takes about 176 ms before the recognizer listens again.
        long delayMs = 160;
        StartListeningTask listenTask = new StartListeningTask(voiceSearchDialog, intent);
        if (delayMs <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(listenTask);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(listenTask, delayMs);
        }
    }

    public final SpeechRecognizer getRecognizer() {
        return (SpeechRecognizer) this.recognizer$delegate.getValue();
    }

    public final void stopRecognition() {
        ((SpeechOrbView) this.orbView$delegate.getValue()).showNotListening();
        // stopListening ends capture and cancel drops the session; the listener is cleared last,
        // so startRecognition must set one again before the next start.
        getRecognizer().stopListening();
        getRecognizer().cancel();
        getRecognizer().setRecognitionListener(null);
    }
}
