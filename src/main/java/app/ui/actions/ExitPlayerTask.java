/*
 * Hands the current film to PlayerLauncher and closes the VOD player activity. PlayerMenuAction
 * kind 0 posts this task to the main thread.
 */
package app.ui.actions;

import app.cast.PlayerLauncher;
import app.core.AppGlobals;
import studio.daldefen.ottnavigator.VodPlayerContext;
import studio.daldefen.ottnavigator.VodPlaybackController;

public final class ExitPlayerTask implements Runnable {
    public final VodPlayerContext playerContext;

    public ExitPlayerTask(VodPlayerContext playerContext) {
        this.playerContext = playerContext;
    }

    @Override
    public final void run() {
        VodPlayerContext playerContext = this.playerContext;
        try {
            // Title and address are copied from the current VodInfo into the request.
            PlayerLauncher.PlayRequest request = new PlayerLauncher.PlayRequest(playerContext.activity, false);
            VodPlaybackController.VodInfo info = playerContext.controller.info;
            request.title = info.title;
            request.setUri(info.url);
            PlayerLauncher.launch(request, 2);
            // finish only runs after launch returns normally. Any exception goes to
            // AppGlobals.report and leaves the activity open.
            playerContext.activity.finish();
        } catch (Exception e) {
            AppGlobals.report(e, null);
        }
    }
}
