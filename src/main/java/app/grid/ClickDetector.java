/*
 * Lets a RecyclerView grid click items by touch without taking events away from it.
 * onInterceptTouchEvent finds the child under each event and records its adapter position,
 * coordinates and time on press. On release it checks them against the recorded values. A match
 * reports the row to onRowChanged and the item to onItemClicked, and may call performClick. The
 * down fields are the only state carried between the two events.
 */
package app.grid;

import android.view.MotionEvent;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppGlobals;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


// Treats a short tap that stays on the same child as a click on that child.
public final class ClickDetector implements RecyclerView.OnItemTouchListener {

    public float downX;
    public float downY;
    public Integer downPosition;
    /**
     * Press time uses the same clock as the release check: system millis plus
     * AppGlobals.timeOffset.
     */
    public long downTime;
    public final GridBridge<Object> gridBridge;

    public ClickDetector(GridBridge<Object> gridBridge) {
        this.gridBridge = gridBridge;
    }

    @Override
    public final void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
    }

    @Override
    public final void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    /**
     * Always returns false, so the RecyclerView and its children still receive every event; clicks
     * fire here as a side effect.
     */
    @Override
    public final boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        float f1 = event.getX();
        float f2 = event.getY();

        int positionOut = recyclerView.getChildCount() - 1;

        // Topmost child under the touch point
        View hit;
        if (positionOut >= 0) {
            for (View child = recyclerView.getChildAt(positionOut); true; child = recyclerView.getChildAt(positionOut)) {
                float transX = child.getTranslationX();
                float transY = child.getTranslationY();

                // Children are scanned from the last index down, so where views overlap the one
                // drawn on top wins. Bounds are inclusive and shifted by translation, so an
                // animated card is hit where it appears.
                if (f1 >= (float) child.getLeft() + transX && f1 <= (float) child.getRight() + transX
                        && f2 >= (float) child.getTop() + transY && f2 <= (float) child.getBottom() + transY) {
                    hit = child;
                    break;
                }

                if (--positionOut < 0) {
                    hit = null;
                    break;
                }
            }
        } else {
            hit = null;
        }

        View child = hit;
        if (child != null) {
            GridBridge<Object> bridge = this.gridBridge;
            int position = recyclerView.getChildAdapterPosition(child);
            if (event.getAction() == 0) {
                this.downPosition = position;
                this.downX = event.getX();
                this.downY = event.getY();
                Lazy lazy = AppGlobals.mainHandler;
                this.downTime = System.currentTimeMillis() + AppGlobals.timeOffset;
            } else if (event.getAction() == 1) {

                boolean focused = child.isFocused();

                boolean shouldClick;

                // A click needs the same adapter position and under 50 px of drift on each axis. A
                // press at (100, 100) released at (130, 95) passes; one released at (160, 100)
                // does not.
                if (this.downPosition != null && position == this.downPosition
                        && Math.abs(this.downX - event.getX()) < 50.0F && Math.abs(this.downY - event.getY()) < 50.0F) {
                    Lazy lazy = AppGlobals.mainHandler;
                    // The release must come within 200 ms of the press. Pressed at 1000 and
                    // released at 1150 passes; released at 1250 does not.
                    if (this.downTime + 200 >= System.currentTimeMillis() + AppGlobals.timeOffset) {
                        ArrayObjectAdapter itemAdapter = bridge.itemAdapter;
                        Function2<Integer, Integer, Unit> action2 = bridge.onRowChanged;
                        if (action2 != null) {
                            action2.invoke(position, itemAdapter.size());
                        }

                        if (position != -1) {
                            Object item = itemAdapter.get(position);
                            Function1<Object, Unit> consumer = bridge.onItemClicked;
                            if (consumer != null) {
                                consumer.invoke(item);
                            }

                            // A child that already has focus is not clicked here, and an unfocused
                            // one is clicked only if itemFilter accepts the item.
                            if (!focused) {
                                shouldClick = bridge.itemFilter.invoke(item).booleanValue();
                            } else {
                                shouldClick = false;
                            }
                        } else {
                            shouldClick = false;
                        }
                    } else {
                        shouldClick = false;
                    }
                } else {
                    shouldClick = false;
                }

                // Cleared whether or not a click fired, so each release needs its own press.
                this.downPosition = -1;
                this.downX = 0.0F;
                this.downY = 0.0F;

                if (shouldClick) {
                    child.performClick();
                }
            }
        }

        return false;
    }
}
