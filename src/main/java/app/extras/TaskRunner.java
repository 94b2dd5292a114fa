/*
 * Runs one of three actions chosen by mode, casting payload to what that mode needs. Mode 0 writes
 * the current time under a key through TimedBitsWriter on AppGlobals.execute, mode 1 refreshes a
 * browse screen's grid, and any other value invokes payload as a Function0 if it is not null.
 */
package app.extras;

import app.actions.BrowseScreen2;
import app.grid.GridBridge;
import app.playlist3.VodItem;

import app.core.AppGlobals;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;


import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

public final class TaskRunner implements Function0 {
    public final int mode;
    public final Object payload;

    public TaskRunner(int mode, Object payload) {
        this.mode = mode;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        Object payload = this.payload;
        switch (mode) {
            case 0: {
                AppGlobals.execute(new TimedBitsWriter((String) payload, 0));
                return Unit.INSTANCE;
            }
            case 1: {
                BrowseScreen2 vodFragment = (BrowseScreen2) payload;

                CopyOnWriteArrayList items = vodFragment.currentItem.items;
                // The filter works on a copy, so the current item's shared list is left unchanged
                // and only the adapter gets the filtered result.
                ArrayList filtered = new ArrayList<>(items);

                VodItem parent = vodFragment.currentItem;

                vodFragment.filter.apply(parent, filtered);

                GridBridge<VodItem> adapter = vodFragment.mainAdapter;

                adapter.setItems(filtered);

                return Unit.INSTANCE;
            }
            default: {
                Function0 callback = (Function0) payload;
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
