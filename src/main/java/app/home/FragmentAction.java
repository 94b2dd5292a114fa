package app.home;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import studio.daldefen.ottnavigator.MainFragment;

/** The home screen's "epg" status icon action (kind 0): opens the TV guide. */
public final class FragmentAction implements Function0<Unit> {
    public final MainFragment fragment;
    public final int kind;

    public FragmentAction(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        this.fragment.showGuide(null, null);
        return Unit.INSTANCE;
    }
}
