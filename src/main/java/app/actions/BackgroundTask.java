package app.actions;

import app.core.AppGlobals;
import app.epg.MediaTree;
import app.playlist3.VodItem;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The movie list's delayed category load (kind 1): while requestId is still the fragment's
 * latest request, the category's items are loaded off the main thread and then shown in the tag
 * grid, or the "nothing found" entry when there are none. A newer request drops the result.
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

    private boolean isCurrent() {
        return this.fragment.requestCounter.get() == this.requestId;
    }

    @Override
    public Unit invoke() {
        if (!isCurrent()) {
            return Unit.INSTANCE;
        }
        AppGlobals.runAsync(() -> {
            List loaded = MediaTree.load(this.category, null);
            AppGlobals.post(() -> {
                MoviesFragment fragment = this.fragment;
                if (isCurrent() && fragment.views != null) {
                    List shown = loaded == null || loaded.isEmpty() ? Collections.singletonList(fragment.emptyItem) : loaded;
                    fragment.items = shown;
                    fragment.views.tagAdapter.setItems(shown);
                }
                return Unit.INSTANCE;
            });
            return Unit.INSTANCE;
        });
        return Unit.INSTANCE;
    }
}
