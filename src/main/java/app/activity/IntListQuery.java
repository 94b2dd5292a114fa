/*
 * Fresco postprocessor whose cache key is the id list joined with commas, so requests with the
 * same ids in the same order share cached results.
 */
package app.activity;

import java.util.List;
import kotlin.collections.CollectionsKt;

public final class IntListQuery extends com.facebook.imagepipeline.request.BasePostprocessor {
    public final boolean valid;
    public final List<Integer> ids;

    public IntListQuery(List ids) {
        this.ids = ids;
        this.valid = true;
    }

    @Override
    public final com.facebook.cache.common.CacheKey getPostprocessorCacheKey() {
        if (!this.valid) return null;
        // A limit of -1 means no truncation: ids [3, 7, 9] give the key "3,7,9".
        return new com.facebook.cache.common.SimpleCacheKey(CollectionsKt.joinToString(this.ids, ",", "", "", -1, "...", null));
    }
}
