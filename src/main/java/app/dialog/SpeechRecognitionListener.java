/*
 * Receives SpeechRecognizer callbacks for a VoiceSearchDialog and drives its orb and text views.
 * Partial results update the text live. A final result is shown, the dialog is closed and the list
 * is handed on 32 ms later. Errors either end the session with a message or, for error 7, stop
 * listening and restart it 16 ms later through RetryListeningTask. Every ending path calls
 * stopRecognition first, which also detaches this listener.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;

import androidx.leanback.widget.SpeechOrbView;

import java.util.ArrayList;

import app.channel.actions.UiUtils;
import app.core.AppGlobals;
import app.widget.AlertDialog;
import kotlin.collections.CollectionsKt;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.ui.views.OutlineTextView;

public final class SpeechRecognitionListener implements RecognitionListener {
    public final VoiceSearchDialog owner;

    public SpeechRecognitionListener(VoiceSearchDialog voiceSearchDialog) {
        this.owner = voiceSearchDialog;
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onBufferReceived(byte[] bArr) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    @Override
    public void onError(int i) {
        VoiceSearchDialog voiceSearchDialog = this.owner;
        // 7 means nothing was recognized: listening starts again
        if (i != 7) {
            voiceSearchDialog.stopRecognition();
            Context context = BaseApplication.instance;
            // Example: code 2 gives the string resource, then "network", then 2, joined by ". ";
            // code 3 has no tag, and listOfNotNull drops the null, so only the resource text and 3
            // remain.
            String message = CollectionsKt.joinToString(CollectionsKt.listOfNotNull(new Object[]{context.getString(2131951991),
                    i != 1 && i != 2 ? i != 6 && i != 8 ? null : "recognizer" : "network", i}), ". ", "", "", -1, "...", null);
            UiUtils.showMessage(voiceSearchDialog.activity, message, null);
            AlertDialog alertDialog = voiceSearchDialog.dialog;
            if (alertDialog != null) {
                alertDialog.dismiss();
            }
            return;
        }
        // stopRecognition clears the listener, so the retry goes through startRecognition, which
        // installs a fresh one.
        voiceSearchDialog.stopRecognition();
        long delayMs = 16;
        RetryListeningTask retryTask = new RetryListeningTask(voiceSearchDialog);
        if (delayMs <= 0L) {
            ((Handler) AppGlobals.mainHandler.getValue()).post(retryTask);
        } else {
            ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(retryTask, delayMs);
        }
    }

    @Override
    public void onEvent(int i, Bundle bundle) {
    }

    @Override
    public void onPartialResults(Bundle bundle) {
        ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
        // Repeated guesses are shown once; an empty or missing list leaves the previous text in
        // place.
        if (stringArrayList != null && stringArrayList.size() != 0) {
            ((OutlineTextView) this.owner.textView$delegate.getValue()).setText(CollectionsKt.joinToString(CollectionsKt.distinct(stringArrayList), ", ", "", "", -1, "...", null));
        }
    }

    @Override
    public void onReadyForSpeech(Bundle bundle) {
        ((SpeechOrbView) this.owner.orbView$delegate.getValue()).showListening();
    }

    @Override
    public void onResults(Bundle bundle) {
        ArrayList<String> stringArrayList = bundle.getStringArrayList("results_recognition");
        VoiceSearchDialog voiceSearchDialog = this.owner;
        if (stringArrayList != null) {
            ((OutlineTextView) voiceSearchDialog.textView$delegate.getValue()).setText(CollectionsKt.joinToString(stringArrayList, ", ", "", "", -1, "...", null));
            // Delivery is posted, so the dialog is already stopped and dismissed by the lines
            // below before the callback runs; an empty list is still delivered, and only a null
            // one is skipped.
            long delayMs = 32;
            ResultsDeliveryTask deliveryTask = new ResultsDeliveryTask(voiceSearchDialog, stringArrayList);
            if (delayMs <= 0L) {
                ((Handler) AppGlobals.mainHandler.getValue()).post(deliveryTask);
            } else {
                ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(deliveryTask, delayMs);
            }
        }
        voiceSearchDialog.stopRecognition();
        AlertDialog alertDialog = voiceSearchDialog.dialog;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    @Override
    public void onRmsChanged(float f) {
        // Example: 2.57 becomes 25 after truncation, and any negative value becomes 0.
        int level = f < 0.0F ? 0 : (int) (10 * f);
        ((SpeechOrbView) this.owner.orbView$delegate.getValue()).setSoundLevel(level);
    }
}
