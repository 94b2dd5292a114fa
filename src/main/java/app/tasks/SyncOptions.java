/*
 * Set of sync switches built from four booleans and a mask, with the first three also copied into
 * fields inherited from LoadResult.
 */
package app.tasks;

public final class SyncOptions extends LoadResult {
    public final boolean fullSync;
    public final boolean includeFiles;
    public final boolean includeCache;
    public final boolean skipPrompt;
    public final boolean dryRun;
    public String message;

    public SyncOptions(boolean fullSync, boolean includeFiles, boolean includeCache,
            boolean skipPrompt, int flags) {
        // Bits 1, 2, 4 and 8 each force one argument false, and higher bits such as 16 and 32 are
        // ignored. Example: (true, true, true, false, 56) has only bit 8 of these set, so the
        // first three stay true.
        boolean fullSyncValue = (flags & 1) != 0 ? false : fullSync;
        boolean includeFilesValue = (flags & 2) != 0 ? false : includeFiles;
        boolean includeCacheValue = (flags & 4) != 0 ? false : includeCache;
        boolean skipPromptValue = (flags & 8) != 0 ? false : skipPrompt;
        this.fullSync = fullSyncValue;
        this.includeFiles = includeFilesValue;
        this.includeCache = includeCacheValue;
        this.skipPrompt = skipPromptValue;
        // After this, succeeded, partial and cancelled equal fullSync, includeFiles and
        // includeCache.
        this.succeeded = fullSyncValue;
        this.partial = includeFilesValue;
        this.cancelled = includeCacheValue;
        this.dryRun = false;
        this.message = null;
    }
}
