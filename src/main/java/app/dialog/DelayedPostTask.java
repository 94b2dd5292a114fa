/*
 * Posts a refresh of a list screen's view to the main handler. kind 0 posts a ListScreenReload and
 * any other kind posts a ListScreenUpdate. Both get a weak reference to the screen's list view
 * (null when there is none), the screen and the stored value.
 */
package app.dialog;

import android.os.Handler;

import java.lang.ref.WeakReference;

import studio.daldefen.ottnavigator.ui.views.ListWDesc;

import app.core.AppGlobals;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class DelayedPostTask implements Function0 {
    public final int kind;
    public final Object value;
    public final ListScreen owner;

    public DelayedPostTask(ListScreen listScreen, Object obj, int i) {
        this.kind = i;
        this.owner = listScreen;
        this.value = obj;
    }

    @Override // app.util.Callback
    public final Object invoke() {
        Object value = this.value;
        WeakReference weakReference = null;
        ListScreen listScreen = this.owner;
        // kind 0 means reload; every other value falls through to the update path below.
        if (this.kind == 0) {
            ListWDesc listWDesc = listScreen.listView;
            long delay = -1L;
            // The weak reference keeps the posted runnable from holding the list view strongly; it
            // stays null when listView is null.
            WeakReference weakReference2 = listWDesc != null ? new WeakReference<>(listWDesc) : weakReference;
            ListScreenReload reload = new ListScreenReload(weakReference2, listScreen, value);
            if (delay <= 0L) {
                AppGlobals.mainHandler.getValue().post(reload);
            } else {
                AppGlobals.mainHandler.getValue().postDelayed(reload, delay);
            }
            return Unit.INSTANCE;
        }
        ListWDesc listWDesc = listScreen.listView;
        long delay = -1L;
        WeakReference weakReference2 = listWDesc != null ? new WeakReference<>(listWDesc) : weakReference;
        ListScreenUpdate update = new ListScreenUpdate(weakReference2, listScreen, value);
        if (delay <= 0L) {
            AppGlobals.mainHandler.getValue().post(update);
        } else {
            AppGlobals.mainHandler.getValue().postDelayed(update, delay);
        }
        return Unit.INSTANCE;
    }
}
