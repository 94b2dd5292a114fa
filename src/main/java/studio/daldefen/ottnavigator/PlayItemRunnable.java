/*
 * Switches the controller to a given VodItem when run. It overwrites the shared VodInfo's text,
 * address, duration and item, refreshes the title views, loads and starts the new source, and
 * shows the controls. Any exception is reported, not rethrown.
 */
package studio.daldefen.ottnavigator;

import app.core.AppGlobals;

import app.playlist3.VodItem;

public final class PlayItemRunnable implements Runnable {

    public final VodPlaybackController controller;
    public final VodItem item;
    public final String title;
    public final boolean autoplay;

    public PlayItemRunnable(VodPlaybackController controller, VodItem item, String title, boolean autoplay) {
        this.controller = controller;
        this.item = item;
        this.title = title;
        this.autoplay = autoplay;
    }

    @Override
    public final void run() {
        try {
            VodPlaybackController.VodInfo info = controller.vodInfo != null ? controller.vodInfo : null;
            info.title = item.info.getTitle();
            info.description = item.info.getDescription();
            // The constructor's title argument becomes the address that loadSource plays.
            info.url = title;
            // With zero, the ticker divides the position by max(1, 0) = 1 when placing the slider.
            info.duration = 0L;
            info.item = item;

            VodPlaybackController.PlayerViews views = controller.views != null ? controller.views : null;
            views.updateTitle();
            controller.loadSource(autoplay);
            controller.showControls(false);
        } catch (Exception e) {
            AppGlobals.report(e, null);
        }
    }
}
