package studio.daldefen.ottnavigator;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.IntentFilter;
import android.os.Bundle;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;
import android.view.KeyEvent;
import android.view.View;

import androidx.leanback.widget.SpeechOrbView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/**
 * Voice search from the home screen's search key, on a device with a speech recognizer and the microphone allowed:
 * its dialog shows the orb and, once the recognizer hears a phrase, the phrase, laid out at 960x540 and 1920x1080 (pictures under
 * target/screens/). A recognizer error then closes it with a message of the error and its code.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w960dp-h540dp-land-mdpi")
public class VoiceSearchTest {
    @Test
    public void voiceSearchShowsItsOrb() throws Exception {
        // The host's part: the device has a speech recognizer, and the user has allowed the microphone.
        ComponentName recognizer = new ComponentName("org.example.speech", "org.example.speech.Recognizer");
        ShadowPackageManager packages = Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packages.addServiceIfNotPresent(recognizer);
        packages.addIntentFilterForService(recognizer, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity activity = AppStart.start(1);
        // Search is behind the premium gate, which the test's own call opens.
        BaseApplication.instance.component.valid = true;
        activity.onKeyDown(KeyEvent.KEYCODE_SEARCH, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_SEARCH));
        FilmsTest.waitFor(() -> ShadowDialog.getLatestDialog() instanceof app.widget.AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog voice = ShadowDialog.getLatestDialog();
        // The recognizer listens, and hears a first phrase.
        FilmsTest.waitFor(() -> ShadowSpeechRecognizer.getLatestSpeechRecognizer() != null
                && Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).getLastRecognizerIntent() != null);
        Bundle heard = new Bundle();
        heard.putStringArrayList("results_recognition", new ArrayList<>(List.of("heat")));
        Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnPartialResults(heard);
        View screen = voice.getWindow().getDecorView();
        // The dialog's own margins place the phrase's large outlined text over the orb's top: each is checked on its own.
        ScreensDrawTest.atBothSizes(screen, "voice-search", () -> {
            ScreensDrawTest.shown(screen, find(screen, SpeechOrbView.class));
            ScreensDrawTest.shown(screen, AppStart.withText(screen, "heat"));
        });
        // An audio error (3) has no label of its own (only network and recognizer errors have one): the message is the
        // error text and the code.
        Shadows.shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer()).triggerOnError(SpeechRecognizer.ERROR_AUDIO);
        String message = activity.getString(R.string.error_message) + ". 3";
        FilmsTest.waitFor(() -> AppStart.withText(activity.getWindow().getDecorView(), message) != null);
    }

    static View find(View view, Class<?> type) {
        if (type.isInstance(view)) return view;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }
}
