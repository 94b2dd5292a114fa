package app.views;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

import kotlin.sequences.Sequence;

/**
 * The children of a view group as a sequence, in child order (kind 0, the only kind used). The
 * group is read while iterating, so the sequence reflects the children as they are then.
 */
public final class ChildSequence implements Sequence<View> {
    public final int kind;
    public final ViewGroup group;

    public ChildSequence(int kind, ViewGroup group) {
        this.kind = kind;
        this.group = group;
    }

    @Override
    public Iterator<View> iterator() {
        return new Iterator<View>() {
            int index;

            @Override
            public boolean hasNext() {
                return index < group.getChildCount();
            }

            @Override
            public View next() {
                if (!hasNext()) throw new NoSuchElementException();
                return group.getChildAt(index++);
            }
        };
    }
}
