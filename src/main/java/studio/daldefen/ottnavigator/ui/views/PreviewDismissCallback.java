package studio.daldefen.ottnavigator.ui.views;

import T4.j_2;

import app.core.AppGlobals;
import app.description.EpgTextUpdater;

import android.os.Handler;

public final class PreviewDismissCallback implements f5.a_2 {

    public final ShowDescriptionView view;

    public PreviewDismissCallback(ShowDescriptionView descriptionView) {
        view = descriptionView;
    }

    /**
     * Runs as the backend's onReady callback and posts an EpgTextUpdater for the view.
     */
    @Override
    public final Object c() {
        // Always -1, so the updater is posted immediately, never delayed.
        long delay = Integer.valueOf(-1).longValue();
        EpgTextUpdater updater = new EpgTextUpdater(view);
        if (delay <= 0L) {
            ((Handler) AppGlobals.handler.getValue()).post(updater);
        } else {
            ((Handler) AppGlobals.handler.getValue()).postDelayed(updater, delay);
        }
        return j_2.a;
    }

}
