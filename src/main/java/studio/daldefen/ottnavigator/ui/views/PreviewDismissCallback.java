/*
 * Set by PreviewPlayerTask as a video backend's onReady callback. When invoked, it builds an
 * EpgTextUpdater for the description view and posts it to the main handler, then returns Unit as
 * Function0 requires.
 */
package studio.daldefen.ottnavigator.ui.views;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.core.AppGlobals;
import app.description.EpgTextUpdater;

import android.os.Handler;

public final class PreviewDismissCallback implements Function0 {

    public final ShowDescriptionView view;

    public PreviewDismissCallback(ShowDescriptionView descriptionView) {
        view = descriptionView;
    }

    @Override
    public final Object invoke() {
        // The delay is fixed at -1, so the post branch is always taken and the updater runs on a
        // later main-loop pass rather than inline.
        long delay = Integer.valueOf(-1).longValue();
        EpgTextUpdater updater = new EpgTextUpdater(view);
        if (delay <= 0L) {
            AppGlobals.mainHandler.getValue().post(updater);
        } else {
            AppGlobals.mainHandler.getValue().postDelayed(updater, delay);
        }
        return Unit.INSTANCE;
    }

}
