package app.epg.model;

import app.cast.ProviderFunction;
import app.core.Lazy;
import app.core.Unit;
import app.epg.AppStartup;
import app.epg.ConstantProvider;
import app.epg.Dispatcher;
import app.epg.EpgEvents;
import app.epg.InvokeCallbackTask;
import app.functions.Callback;
import app.storage.DbCache;

import app.common.AppGlobals;

import android.os.Handler;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Wraps a callback, and the case decides what runs before it. Cases 0, 6 and 7 accept a null
 * callback. Cases 2 to 5 and the default call it without a check, so there it must be non-null.
 */
public final class DeferredCallback implements Callback {
    public final Callback network;
    public final int caseIndex;

    public DeferredCallback(Callback action, int caseIndex) {
        this.caseIndex = caseIndex;
        this.network = action;
    }

    @Override
    public final Object run() {
        Callback callback3;
        switch (this.caseIndex) {
            case 0: {
                Callback callback = this.network;
                if (callback != null) {
                    callback.run();
                }
                return Unit.instance;
            }
            case 1: {
                Dispatcher.updateTask.start();
                AppGlobals.runOnMain(new ConstantProvider(0));
                CopyOnWriteArrayList listenerList = EpgEvents.listeners;
                EpgEvents.notifyUpdate(new ProviderFunction(9));
                // The delay is always -1, so the first branch is taken and the callback is posted
                // to the main handler at once. It runs later on the main thread, not inside run().
                long delayMs2 = Integer.valueOf(-1).longValue();
                Runnable callbackRunnable = new InvokeCallbackTask(this.network);
                if (delayMs2 <= 0) {
                    ((Handler) AppGlobals.mainHandler.getValue()).post(callbackRunnable);
                } else {
                    ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(callbackRunnable, delayMs2);
                }
                return Unit.instance;
            }
            case 2:
                this.network.run();
                return Unit.instance;
            case 3:
                this.network.run();
                return Unit.instance;
            case 4:
                this.network.run();
                return Unit.instance;
            case 5: {
                this.network.run();
                return Unit.instance;
            }
            case 6: {
                AppStartup appStartup = Dispatcher.initTask;
                Lazy timestamp = AppGlobals.mainHandler;
                // Stores the current time plus serverOffset under key "100" as a decimal string.
                // This happens before fetchTask is disabled and before the callback runs.
                DbCache.putGlobal("100", Long.valueOf(System.currentTimeMillis() + AppGlobals.serverOffset).toString());
                Dispatcher.fetchTask.enabled = false;
                Callback callbackCopy2 = this.network;
                if (callbackCopy2 != null) {
                    callbackCopy2.run();
                }
                return Unit.instance;
            }
            case 7: {
                callback3 = this.network;
                if (callback3 != null) {
                    callback3.run();
                }
                return Unit.instance;
            }
            default: {
                callback3 = this.network;
                callback3.run();
                return Unit.instance;
            }
        }
    }
}
