/*
 * Scrolls overflowing text upward on its own. A layout pass calls scheduleScroll, which posts a
 * ScrollRunnable after a delay, and also starts a loop in which run re-posts itself every second
 * and queues a further task once a scroll has finished. setText resets this state whenever the
 * text actually changes, so the next layout starts over.
 */
package studio.daldefen.ottnavigator.ui.views;

import app.epg.TaskDispatcher;

import app.description.ScrollRunnable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

import app.menu.Settings2;

public final class ScrollingTextView extends OutlineTextView implements Runnable {
   public final Scroller scroller;
   public boolean runnableScheduled;
   public boolean scrolled;
   public boolean scrollPending;
   public float scrollSpeed = 1.0F;
   public ScrollRunnable scrollRunnable;

   public ScrollingTextView(Context context, AttributeSet attrs) {
      super(context, attrs, 0);
      int speed = this.isInEditMode() ? -1 : (int) Settings2.DescScroll.getLong(true);
      // Edit mode or a setting of 0 or less gives the slow factor 1000; otherwise the factor is
      // 100 divided by the setting, so 50 gives 2.0. The factor scales every delay and duration
      // below.
      this.scrollSpeed = speed <= 0 ? 1000.0F : 100.0F / speed;
      this.scroller = new Scroller(context, new LinearInterpolator());
      this.setScroller(this.scroller);
   }

   public final void scheduleScroll() {
      int height = this.getHeight() - this.getPaddingBottom() - this.getPaddingTop();
      float lineHeight = this.getLineHeight();
      float lineCount = this.getLineCount();
      // For example, 10 lines of 20 px in 120 px give 6 visible lines and an 80 px scroll. At
      // factor 2.0 the duration is 80*25*2 = 4000 ms and the start comes after 5000*2 = 10000 ms.
      float visibleLines = height / lineHeight;
      if (lineCount > visibleLines) {
         int scrollDy = (int) ((this.getLineCount() - visibleLines) * lineHeight);
         float speed = this.scrollSpeed;
         this.scrollTo(0, 0);
         this.scrolled = true;
         int duration = (int) (scrollDy * 25.0F * speed);
         this.scrollRunnable = new ScrollRunnable(this, scrollDy, duration);
         this.postDelayed(this.scrollRunnable, (long) (5000.0F * speed));
      }
   }

   @Override
   public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
      super.onLayout(changed, left, top, right, bottom);
      Scroller scroller = this.scroller;

      if (scroller != null && scroller.isFinished() && !this.scrolled) {
         this.scheduleScroll();
         // runnableScheduled ensures the one-second run loop is started only once per view.
         if (!this.runnableScheduled) {
            this.runnableScheduled = true;
            this.postDelayed(this, 1000L);
         }
      }
   }

   @Override
   public final void run() {
      Scroller scroller = this.scroller;

      // A new task is queued only when the scroller is idle, no scroll is armed, the view is
      // VISIBLE and no earlier task is still pending.
      if (scroller != null && scroller.isFinished() && !this.scrolled && this.getVisibility() == 0 && !this.scrollPending) {
         this.scrollPending = true;
         this.postDelayed(new TaskDispatcher(6, this), (long) (10000.0F * this.scrollSpeed));
      }

      this.postDelayed(this, 1000L);
   }

   @Override
   public final void setText(CharSequence text, TextView.BufferType type) {
      // Null becomes empty text. Only a real change aborts the scroll, cancels the pending
      // runnable and clears both flags.
      text = text == null ? "" : text;
      String oldText = this.getText().toString();
      super.setText(text, type);
      if (!Intrinsics.areEqual(oldText, text.toString())) {
         Scroller scroller = this.scroller;

         if (scroller != null) {
            scroller.abortAnimation();
         }

         this.removeCallbacks(this.scrollRunnable);

         this.scrolled = false;
         this.scrollPending = false;
         this.scrollTo(0, 0);
      }
   }
}
