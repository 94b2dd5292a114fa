/*
 * Callback that gets one list of results through a single method.
 */
package app.actions;

import java.util.ArrayList;

public interface ResultListener {
    void onResult(ArrayList list);
}
