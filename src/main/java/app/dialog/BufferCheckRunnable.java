package app.dialog;

/**
 * Posted by ActionTask2 kind 9 once a Buffer screen is ready while its window still shows: closes
 * the window if it is still showing when the post runs.
 */
public final class BufferCheckRunnable implements Runnable {
    public final Buffer buffer;

    public BufferCheckRunnable(Buffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public final void run() {
        ContentView dialog = this.buffer.dialog;
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
