/*
 * Function0 for a studio preview slot, chosen by variant. Variant 0 refreshes the overlay and
 * shows an ActionSheet titled with the player-picker string, holding one numbered entry per player
 * slot, each wired to a StudioSwapAction. A variant-1 copy of this object goes to the sheet's
 * constructor. Variant 1 and every other variant open the activity's player options for the stored
 * index and preview.
 */
package app.ui.actions;

import android.content.Context;

import app.description.ChannelPreviewView;

import app.dialog.ActionSheet;

import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.StudioActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StudioChannelPickerAction implements Function0 {
    public final int variant;
    public final StudioActivity value;

    /**
     * Position of the bound preview in the activity's player list; it becomes the first index of
     * every swap offered.
     */
    public final int index;
    public final ChannelPreviewView player;

    public StudioChannelPickerAction(StudioActivity studioActivity, int i, ChannelPreviewView channelPreviewView, int i2) {
        this.variant = i2;
        this.value = studioActivity;
        this.index = i;
        this.player = channelPreviewView;
    }

    /** For the preview's own slot: the index is the preview's position in the activity's players. */
    public StudioChannelPickerAction(StudioActivity studioActivity, ChannelPreviewView channelPreviewView, int i2) {
        // If the preview is not in the list, indexOf gives -1, and no sheet entry is then flagged
        // as current.
        this(studioActivity, studioActivity.players.indexOf(channelPreviewView), channelPreviewView, i2);
    }

    @Override // f5.a_2
    public final Object invoke() {
        ChannelPreviewView channelPreviewView = this.player;
        int i = this.index;
        StudioActivity studioActivity = this.value;
        int i2 = StudioActivity.ZERO_INDEX;
        switch (this.variant) {
            case 0:
                studioActivity.updateOverlay();
                Context context = BaseApplication.instance;
                String title = (context == null ? null : context).getString(R.string.player_picker_title);
                StudioChannelPickerAction optionsAction = new StudioChannelPickerAction(studioActivity, i, channelPreviewView, 1);
                ActionSheet actionSheet = new ActionSheet(4, optionsAction, title, false);
                // One entry per slot; picking a slot swaps it with the current one
                int size = studioActivity.players.size();
                int next;
                // Labels are 1-based, so slot 0 shows as "1", and the flag argument is true only
                // at the current index. Example: with three players and index 1, entries "1", "2",
                // "3" swap 1↔0, 1↔1 and 1↔2.
                for (int position = 0; position < size; position = next) {
                    next = position + 1;
                    ActionSheet.addItem(actionSheet, String.valueOf(next), null, null, false, false, null, null, null, null, i == position, false, null, null, null, false, new StudioSwapAction(studioActivity, i, position), 64510);
                }
                actionSheet.show(studioActivity);
                break;
            case 1:
                // Variant 1 and the default branch make the same call.
                studioActivity.showPlayerOptions(i, channelPreviewView);
                break;
            default:
                studioActivity.showPlayerOptions(i, channelPreviewView);
                break;
        }
        return Unit.INSTANCE;
    }
}
