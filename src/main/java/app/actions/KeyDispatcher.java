/*
 * A key listener that does one of three things, chosen by kind. It can forward the key to a
 * Function3 and return its result, step a StepCounter with the D-pad on key release, or open
 * settings on a long press of a confirm key. The returned Boolean tells Android whether the event
 * was consumed, and unmatched keys return false.
 */
package app.actions;

import android.view.KeyEvent;
import android.view.View;

import app.channel.actions.KeyCodeSets;
import app.dialog.StepCounter;
import app.epg.ParentalRestriction;
import app.main.FragmentCallback;
import studio.daldefen.ottnavigator.MainFragment;
import kotlin.jvm.functions.Function3;

public final class KeyDispatcher implements View.OnKeyListener {
    public final int kind;
    public final Object target;

    public KeyDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        boolean z = false;
        Object target = this.target;
        switch (this.kind) {
            case 0:
                // Kind 0 delegates fully, so the Function3 must return a Boolean.
                return ((Boolean) ((Function3) target).invoke(view, Integer.valueOf(i), keyEvent)).booleanValue();
            case 1:
                // Reacts on ACTION_UP only, so each press steps once. Left and right change the
                // value by 1, and up and down by 10; for example, 5 becomes 15 on up. refresh runs
                // after each change.
                if (keyEvent.getAction() == 1) {
                    StepCounter counter = (StepCounter) target;
                    switch (i) {
                        case 21:
                            counter.value--;
                            counter.refresh();
                            z = true;
                            break;
                        case 22:
                            counter.value++;
                            counter.refresh();
                            z = true;
                            break;
                        case 19:
                            counter.value += 10;
                            counter.refresh();
                            z = true;
                            break;
                        case 20:
                            counter.value -= 10;
                            counter.refresh();
                            z = true;
                            break;
                    }
                }
                return z;
            default:
                // A long press on a confirm key opens the settings once the restriction check passes
                if (KeyCodeSets.confirmKeys.contains(i) && keyEvent.getAction() == 0 && keyEvent.getRepeatCount() == 1) {
                    MainFragment fragment = (MainFragment) target;
                    ParentalRestriction.INSTANCE.ensureSettingsUnlocked(fragment.getHostActivity(), new FragmentCallback(fragment, 1));
                    z = true;
                }
                return z;
        }
    }
}
