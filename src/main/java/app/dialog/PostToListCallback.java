/*
 * Adapts a ListScreen to a Kotlin Function1 that defers work to the main thread. Kind 0 expects a
 * ChannelGroup and posts a ListScreen.DialogTask; any other kind expects a Channel and posts a
 * DialogTaskAlt. The received value is only cast; each task gets a weak reference to the screen's
 * list view, the screen and the stored arg.
 */
package app.dialog;

import android.os.Handler;

import java.lang.ref.WeakReference;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.core.AppGlobals;

import studio.daldefen.ottnavigator.ui.views.ListWDesc;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class PostToListCallback implements Function1 {
    public final int kind;
    public final ListScreen owner;
    public final Object arg;

    public PostToListCallback(ListScreen owner, Object arg, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.arg = arg;
    }

    @Override
    public final Object invoke(Object value) {
        Object arg = this.arg;
        ListScreen owner = this.owner;
        switch (kind) {
            case 0: {
                ChannelGroup group = (ChannelGroup) value;
                ListWDesc listView = owner.listView;
                // A delay of -1 takes the post branch, so the task is queued on the main thread
                // without delay.
                long delay = Integer.valueOf(-1).longValue();
                // The list view is held weakly so the queued task does not keep it alive; with no
                // list view the task gets null.
                WeakReference listRef = listView != null ? new WeakReference<>(listView) : null;
                ListScreen.DialogTask task = new ListScreen.DialogTask(listRef, owner, arg);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                }
                return Unit.INSTANCE;
            }
            default: {
                Channel channel = (Channel) value;
                ListWDesc listView = owner.listView;
                long delay = Integer.valueOf(-1).longValue();
                // Same weak handling as kind 0, so the task must cope with a null or cleared
                // reference.
                WeakReference listRef = listView != null ? new WeakReference<>(listView) : null;
                ListScreen.DialogTaskAlt task = new ListScreen.DialogTaskAlt(listRef, owner, arg);
                if (delay <= 0L) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
