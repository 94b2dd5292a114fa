package app.guide;

import android.app.Activity;
import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * The view a dialog page builds over a guide list screen (GuideState): BrowseController in the
 * page's root. A picked channel or programme goes to the page's handlers, and leaving the screen
 * from its root also runs the page's close handler (taskRunner).
 */
public final class GuideView extends BrowseController {

    /** A guide page's views as its focus handler reads them: the description panel, if any. */
    public static final class Holder {
        public ShowDescriptionView description;

        public Holder(ShowDescriptionView description) {
            this.description = description;
        }
    }

    public GuideView(ViewGroup root, Activity activity, GuideState state, boolean focusFirst) {
        super(root, activity, state, focusFirst);
        ChannelRepository screen = this.navigator;
        // A picked channel or programme goes to the page's handlers.
        screen.onChannel = state.actionHandler;
        screen.consumer = state.switchAction;
        final Function0<Unit> removeView = screen.retryHandler;
        final Function0 close = state.taskRunner;
        if (close != null) {
            screen.retryHandler = new Function0<Unit>() {
                @Override
                public Unit invoke() {
                    removeView.invoke();
                    close.invoke();
                    return Unit.INSTANCE;
                }
            };
        }
    }
}
