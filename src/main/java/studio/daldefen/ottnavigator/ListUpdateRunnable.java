/*
 * Delivers a result list to a ResultListener from a posted Runnable, logging any Exception the
 * listener throws instead of letting it escape.
 */
package studio.daldefen.ottnavigator;

import app.actions.ResultListener;

import java.util.ArrayList;
import java.util.List;

import app.core.AppGlobals;

public final class ListUpdateRunnable implements Runnable {
    public final ResultListener listener;
    public final List results;

    public ListUpdateRunnable(ResultListener listener, ArrayList results) {
        this.listener = listener;
        this.results = results;
    }

    @Override
    public final void run() {
        try {
            // The list is cast back to ArrayList, the type the constructor accepted.
            listener.onResult((ArrayList) results);
        } catch (Exception exception) {
            AppGlobals.logError(exception, null);
        }
    }
}
