package app.actions;

import app.core.AppGlobals;
import app.playlist3.VodItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The movie list's delayed category load (kind 1): while requestId is still the fragment's
 * latest request, ScheduledJob kind 1 resolves the category's items off the main thread and
 * ApplyItemsTask shows them in the tag grid. A newer request drops the result.
 */
public final class BackgroundTask implements Function0<Unit> {
    public final int requestId;
    public final MoviesFragment fragment;
    public final VodItem category;
    public final int kind;

    public BackgroundTask(int requestId, MoviesFragment fragment, VodItem category, int kind) {
        this.requestId = requestId;
        this.fragment = fragment;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        if (this.fragment.requestCounter.get() == this.requestId) {
            AppGlobals.runAsync(new ScheduledJob(this.requestId, this.fragment, this.category, this.kind));
        }
        return Unit.INSTANCE;
    }
}
