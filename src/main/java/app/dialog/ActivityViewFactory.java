/*
 * Builds, on demand, one of two objects for a VoiceSearchDialog: a speech recognizer or a styled
 * outline text view, both tied to the dialog's activity. The kind fixed at construction picks
 * which one.
 */
package app.dialog;

import android.app.Activity;
import android.graphics.Typeface;
import android.speech.SpeechRecognizer;

import app.channel.actions.UiUtils;
import studio.daldefen.ottnavigator.ui.views.OutlineTextView;
import kotlin.jvm.functions.Function0;

public final class ActivityViewFactory implements Function0 {
    /**
     * 0 selects the speech recognizer; any other value selects the text view.
     */
    public final int kind;
    public final VoiceSearchDialog host;

    @Override // f5.a_2
    public final Object invoke() {
        VoiceSearchDialog host = this.host;
        switch (this.kind) {
            case 0:
                return SpeechRecognizer.createSpeechRecognizer(host.activity);
            default:
                OutlineTextView text = new OutlineTextView(host.activity, null, 6, 0);
                UiUtils uiUtils = UiUtils.INSTANCE;
                Activity activity = host.activity;
                // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the resolved dimension is used as raw
                // pixels.
                text.setTextSize(0, UiUtils.resolveDimension(activity, 2130969241));
                Typeface font = androidx.core.content.res.ResourcesCompat.getFont(activity, 2131296256);
                text.setTypeface(font);
                return text;
        }
    }

    public ActivityViewFactory(VoiceSearchDialog activity, int i10) {
        this.kind = i10;
        this.host = activity;
    }
}
