package app.main;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import studio.daldefen.ottnavigator.MainFragment;

/** A main-screen job run once a gate passes. Kind 1 opens the settings (a long press on a confirm key). */
public final class FragmentCallback implements Function0 {
    public final MainFragment fragment;
    public final int kind;

    public FragmentCallback(MainFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        this.fragment.openSettings();
        return Unit.INSTANCE;
    }
}
