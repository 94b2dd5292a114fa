/*
 * One-shot cancellation flag that runs a registered listener when cancel() is first called. Both
 * methods share the canceled, running and listener fields under the object's monitor. The listener
 * is always invoked outside the lock. The running flag, together with wait and notifyAll, makes
 * setOnCancelListener block until an in-progress callback finishes. A listener set after
 * cancellation is run at once by setOnCancelListener itself.
 */
package app.compat;

@Deprecated
public final class CancelSignal {
    public boolean canceled;
    public OnCancelListener listener;
    public boolean running;

    public interface OnCancelListener {
        void onCancel();
    }

    public void cancel() {
        OnCancelListener onCancelListener;
        synchronized (this) {
            // A repeat cancel() returns here, so cancel() notifies a listener at most once.
            if (this.canceled) {
                return;
            }
            this.canceled = true;
            this.running = true;
            // The listener is copied while the lock is held, so a concurrent setter cannot swap it
            // between this check and the call.
            onCancelListener = this.listener;
        }
        if (onCancelListener != null) {
            try {
                onCancelListener.onCancel();
            } catch (Throwable th) {
                // Clear running and wake waiters even when the listener throws; otherwise
                // setOnCancelListener would wait forever.
                synchronized (this) {
                    this.running = false;
                    notifyAll();
                }
                throw th;
            }
        }
        synchronized (this) {
            this.running = false;
            notifyAll();
        }
    }

    public void setOnCancelListener(OnCancelListener onCancelListener) {
        synchronized (this) {
            // wait until a running cancel() has notified its listener
            while (this.running) {
                try {
                    wait();
                } catch (InterruptedException unused) {
                }
            }
            // Setting the same listener again returns here, so it is not re-run after
            // cancellation.
            if (this.listener == onCancelListener) {
                return;
            }
            this.listener = onCancelListener;
            if (!this.canceled || onCancelListener == null) {
                return;
            }
        }
        onCancelListener.onCancel();
    }
}
