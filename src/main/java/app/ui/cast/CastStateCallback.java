package app.ui.cast;

import android.view.View;

import com.google.android.gms.cast.framework.CastStateListener;

import studio.daldefen.ottnavigator.ui.CastProxy;

/**
 * Cast state listeners, chosen by kind. Kind 1 (ChromecastHelper.attachCastButton) shows the
 * cast button while devices are around and hides it in state 1 (no devices), as the button is
 * set up at first.
 */
public final class CastStateCallback implements CastStateListener {
    public final int kind;
    public final Object target;

    public CastStateCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCastStateChanged(int state) {
        switch (this.kind) {
            case 1: {
                CastProxy proxy = (CastProxy) this.target;
                proxy.setVisibility(state == 1 ? View.GONE : View.VISIBLE);
                break;
            }
            default:
                break;
        }
    }
}
