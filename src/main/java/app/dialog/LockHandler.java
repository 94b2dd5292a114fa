package app.dialog;

/**
 * Told when a locked (selected) item of an action sheet is picked; the sheet then shows its toast and
 * runs nothing. The default handler does nothing more: the item stays locked.
 */
public interface LockHandler {
    void onLocked();

    LockHandler NONE = new LockHandler() {
        @Override
        public void onLocked() {
        }
    };
}
