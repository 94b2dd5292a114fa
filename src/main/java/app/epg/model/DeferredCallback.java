/*
 * Wraps a no-argument callback and runs it on invoke, with caseIndex choosing what work comes
 * first. Cases 0 and 7 skip a null callback, while cases 2 to 5 and any index above 7 call it
 * directly. Case 1 starts an EPG update and posts the callback to the main handler. Case 6 records
 * a timestamp and disables fetching before calling back. The second constructor lets a group
 * consumer run through case 2.
 */
package app.epg.model;

import app.cast.ProviderFunction;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.epg.AppStartup;
import app.epg.ConstantProvider;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.InvokeCallbackTask;
import app.storage.DbCache;

import app.core.AppGlobals;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

public final class DeferredCallback implements Function0 {
    public final Function0 network;
    public final int caseIndex;

    public DeferredCallback(Function0 action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.network = action;
    }

    /**
     * The group menus' "add to list" item: hands the group to the consumer as CallbackAction with
     * the same index does (run through case 2, which only calls it).
     */
    public DeferredCallback(kotlin.jvm.functions.Function1 consumer, ChannelGroup group, int caseIndex) {
        this(new CallbackAction(consumer, group, caseIndex), 2);
    }

    @Override
    public final Object invoke() {
        Function0 callback3;
        switch (this.caseIndex) {
            case 0: {
                Function0 callback = this.network;
                // A null callback is allowed in cases 0, 6 and 7 and is simply skipped.
                if (callback != null) {
                    callback.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                // The update task is started and listeners are notified before the callback is
                // queued, so the refresh is already under way when the callback runs on the main
                // thread.
                Dispatcher.updateTask.start();
                AppGlobals.post(new ConstantProvider(0));
                CopyOnWriteArrayList listenerList = EpgEvents.listeners;
                EpgEvents.notifyUpdate(new ProviderFunction(9));
                // The delay is -1, which is not above zero, so the callback is posted to run as
                // soon as possible rather than after a delay.
                long delayMs2 = Integer.valueOf(-1).longValue();
                Runnable callbackRunnable = new InvokeCallbackTask(this.network);
                if (delayMs2 <= 0) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(callbackRunnable);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(callbackRunnable, delayMs2);
                }
                return Unit.INSTANCE;
            }
            case 2:
                // Cases 2 to 5 and the default have no null check, so they need a non-null
                // callback.
                this.network.invoke();
                return Unit.INSTANCE;
            case 3:
                this.network.invoke();
                return Unit.INSTANCE;
            case 4:
                this.network.invoke();
                return Unit.INSTANCE;
            case 5: {
                this.network.invoke();
                return Unit.INSTANCE;
            }
            case 6: {
                AppStartup appStartup = Dispatcher.initTask;
                Lazy timestamp = AppGlobals.mainHandler;
                // The stored value is the current wall-clock time plus AppGlobals.timeOffset,
                // written as a decimal string.
                DbCache.putGlobal("100", Long.valueOf(System.currentTimeMillis() + AppGlobals.timeOffset).toString());
                // Fetching is turned off before the callback runs, so the callback already sees it
                // disabled.
                Dispatcher.fetchTask.enabled = false;
                Function0 callbackCopy2 = this.network;
                if (callbackCopy2 != null) {
                    callbackCopy2.invoke();
                }
                return Unit.INSTANCE;
            }
            case 7: {
                callback3 = this.network;
                if (callback3 != null) {
                    callback3.invoke();
                }
                return Unit.INSTANCE;
            }
            default: {
                callback3 = this.network;
                callback3.invoke();
                return Unit.INSTANCE;
            }
        }
    }
}
