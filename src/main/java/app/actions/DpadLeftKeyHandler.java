/*
 * Key callback for a SourceDialog that receives the view, key code and event and returns whether
 * the key was consumed. A left-key press seen from down to up dismisses the dialog and reopens the
 * menu.
 */
package app.actions;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Ref;
import app.menu.MenuBuilder;

public final class DpadLeftKeyHandler implements Function3 {
    public final Activity activity;

    /**
     * A flag shared with the dialog that is set on the first left-key down. An up event dismisses
     * only after this down has been seen.
     */
    public final Ref.BooleanRef keyDown;

    public final SourceDialog owner;

    public DpadLeftKeyHandler(Ref.BooleanRef keyDown, SourceDialog owner, Activity activity) {
        this.keyDown = keyDown;
        this.owner = owner;
        this.activity = activity;
    }

    // A full DPAD_LEFT press (down, then up) closes the dialog
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean z = true;
        View view = (View) obj;
        KeyEvent keyEvent = (KeyEvent) obj3;
        // Key code 21 is KEYCODE_DPAD_LEFT and action 0 is ACTION_DOWN. A first, non-repeated down
        // only records the flag and is consumed.
        if (keyEvent.getAction() != 0 || keyEvent.getRepeatCount() != 0 || ((Integer) obj2).intValue() != 21) {
            // Action 1 is ACTION_UP. Any key other than this down/up pair returns false and passes
            // on.
            if (keyEvent.getAction() == 1 && ((Integer) obj2).intValue() == 21 && keyDown.element) {
                owner.dismiss();
                MenuBuilder.checkChildModeAndShow(activity, false);
            } else {
                z = false;
            }
            return Boolean.valueOf(z);
        }
        keyDown.element = true;
        return Boolean.valueOf(z);
    }
}
