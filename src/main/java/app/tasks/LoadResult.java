package app.tasks;

/**
 * How a load or restore ended: succeeded, and whether it was only partial or was cancelled.
 * PlayerTask kind 0 starts the sync dialogs after a complete success.
 */
public class LoadResult {
    public boolean succeeded;
    public boolean partial;
    public boolean cancelled;
}
