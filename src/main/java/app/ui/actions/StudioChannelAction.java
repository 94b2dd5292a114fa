/*
 * Function0 bound to one studio preview. Variant 0 makes that preview the activity's active
 * player; any other variant removes it, passing false as removePlayer's second argument. Every
 * path returns Unit.
 */
package app.ui.actions;

import app.description.ChannelPreviewView;

import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StudioChannelAction implements Function0 {
    public final int variant;
    public final ChannelPreviewView player;
    public final StudioActivity value;

    /**
     * Arguments arrive as activity, preview, then variant, an order that differs from the field
     * declarations.
     */
    public StudioChannelAction(StudioActivity studioActivity, ChannelPreviewView channelPreviewView, int i) {
        this.variant = i;
        this.value = studioActivity;
        this.player = channelPreviewView;
    }

    @Override // f5.a_2
    public final Object invoke() {
        ChannelPreviewView channelPreviewView = this.player;
        StudioActivity studioActivity = this.value;
        int i = StudioActivity.ZERO_INDEX;
        switch (this.variant) {
            case 0:
                studioActivity.setActivePlayer(channelPreviewView);
                break;
            default:
                studioActivity.removePlayer(channelPreviewView, false);
                break;
        }
        return Unit.INSTANCE;
    }
}
