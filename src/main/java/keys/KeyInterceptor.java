package keys;

import android.view.KeyEvent;

import androidx.leanback.widget.BaseGridView;

import app.grid.GridBridge;

/**
 * Key interception for leanback grids. Kind 6: a GridBridge's key listener sees each key before
 * the grid handles it, and a true answer consumes the key.
 */
public final class KeyInterceptor implements BaseGridView.OnKeyInterceptListener {

    public final int kind;
    public final Object target;

    public KeyInterceptor(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onInterceptKeyEvent(KeyEvent event) {
        if (kind == 6) {
            GridBridge<?> bridge = (GridBridge<?>) target;
            return bridge.keyListener.onKey(bridge.gridView, event.getKeyCode(), event);
        }
        return false;
    }
}
