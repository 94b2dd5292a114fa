package app.ui.actions;

import studio.daldefen.ottnavigator.StudioActivity;
import app.description.ChannelPreviewView;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A studio command on one view, numbered by its position: StudioChannelPickerAction's, whose
 * arguments it takes. Kind 2 opens the view's options, kind 0 the slot picker that swaps the view
 * with another (offered only while more than one is open).
 */
public final class StudioIndexedAction implements Function0 {
    public final StudioActivity activity;
    public final int index;
    public final ChannelPreviewView preview;
    public final int kind;

    public StudioIndexedAction(StudioActivity activity, int index, ChannelPreviewView preview, int kind) {
        this.activity = activity;
        this.index = index;
        this.preview = preview;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        return new StudioChannelPickerAction(this.activity, this.index, this.preview, this.kind).invoke();
    }
}
