/*
 * Wraps a Function0 and runs it, sometimes after a side effect chosen by mode, and always returns
 * Unit. Mode 2 first marks the parental restriction unlocked and records the unlock time. Mode 7
 * first clears the provider quick-select preference, the channel folders and the archive cache.
 */
package app.tasks;

import app.core.AppGlobals;
import app.epg.ArchiveCache;
import app.epg.ChannelFolder;
import app.epg.ParentalRestriction;
import app.menu.PrefKeys;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackRunnable implements Function0 {
    public final int mode;
    public final Function0 delegate;

    public CallbackRunnable(Function0 delegate, int mode) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public final Object invoke() {
        Function0 callback;
        switch (this.mode) {
            case 0:
                this.delegate.invoke();
                break;
            case 1:
                this.delegate.invoke();
                break;
            case 2:
                // unlocked copies unlockedOnStart, so both end up true. The unlock time is the
                // wall clock shifted by AppGlobals.timeOffset.
                ParentalRestriction.unlockedOnStart = true;
                ParentalRestriction.unlocked = ParentalRestriction.unlockedOnStart;
                AppGlobals.mainHandler.getClass();
                ParentalRestriction.lastUnlockedTimeA = System.currentTimeMillis() + AppGlobals.timeOffset;
                this.delegate.invoke();
                break;
            case 3:
                this.delegate.invoke();
                break;
            case 4:
                this.delegate.invoke();
                break;
            // Modes 5, 7, 8 and any mode above 8 accept a null delegate and then only run their
            // side effects; modes 0 to 4 and 6 call the delegate without a check.
            case 5:
                callback = this.delegate;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 6:
                this.delegate.invoke();
                break;
            case 7:
                PrefKeys.providerQuickSelect.set(null);
                ChannelFolder.reset();
                ArchiveCache.clear();
                callback = this.delegate;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            case 8:
                callback = this.delegate;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
            default:
                callback = this.delegate;
                if (callback != null) {
                    callback.invoke();
                    break;
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
