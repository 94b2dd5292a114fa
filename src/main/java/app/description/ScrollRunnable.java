/*
 * Restarts a ScrollingTextView's scroll once for each time its scrolled flag is set. It clears the
 * flag, moves the view by one pixel, and starts the view's Scroller from offset zero over scrollDy
 * pixels in scrollDuration milliseconds.
 */
package app.description;

import android.widget.Scroller;

import studio.daldefen.ottnavigator.ui.views.ScrollingTextView;

public final class ScrollRunnable implements Runnable {
    public final ScrollingTextView textView;
    public final int scrollDy;
    public final int scrollDuration;

    public ScrollRunnable(ScrollingTextView scrollingTextView, int scrollDy, int scrollDuration) {
        this.textView = scrollingTextView;
        this.scrollDy = scrollDy;
        this.scrollDuration = scrollDuration;
    }

    @Override
    public final void run() {
        ScrollingTextView scrollingTextView = this.textView;
        // Clearing the flag first means repeated runs do nothing until the flag is set again.
        if (scrollingTextView.scrolled) {
            scrollingTextView.scrolled = false;
            scrollingTextView.scrollBy(0, 1);
            Scroller scroller = scrollingTextView.scroller;
            if (scroller != null) {
                scroller.startScroll(0, 0, 0, this.scrollDy, this.scrollDuration);
            }
        }
    }
}
