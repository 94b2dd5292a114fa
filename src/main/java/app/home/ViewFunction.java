package app.home;

import app.activity.ChannelMenuView;
import studio.daldefen.ottnavigator.MainFragment;

import kotlin.jvm.functions.Function1;

/**
 * Checks on the home screen's card views, chosen by kind:
 * 9, a container child is one of the home cards; 15, the default visibility check of a home item
 * (always shown); 18, the settings card, shown while the settings section is enabled.
 */
public final class ViewFunction implements Function1 {
    public final int kind;

    public ViewFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object view) {
        switch (kind) {
            case 9:
                return view instanceof ChannelMenuView.ChannelCardView;
            case 18:
                return MainFragment.Sections.Settings.enabled;
            default:
                return Boolean.TRUE;
        }
    }
}
