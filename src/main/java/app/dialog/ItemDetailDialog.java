/*
 * Shows the details of one EpgRecord in a dialog through a description card cut down to the event
 * alone. When it is opened from the player inside a PlayerActivity, it also wires a row of
 * actions: pip, multiscreen, favorite, reminder and the channel logo. show2() runs the base setup,
 * fills the card, wires or hides the action row, and shows the dialog last.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;

import app.actions.ActivityClickHandler;
import app.actions.ClickActionListener;
import app.actions.ClickDispatcher;
import app.actions.ClickDispatcher2;
import app.actions.PlayerClickListener;
import app.channel.actions.UiUtils;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import epg2.EpgRecord;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

public final class ItemDetailDialog extends BaseDialog {
    public final EpgRecord item;
    public final boolean fromPlayer;

    /**
     * fromPlayer alone does not enable the actions; the activity must also be a PlayerActivity.
     */
    public ItemDetailDialog(EpgRecord item, boolean fromPlayer) {
        super(19);
        this.item = item;
        this.fromPlayer = fromPlayer;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_info;
    }

    @Override
    public final void show2(Activity activity) {
        super.show2(activity);
        Dialog dialog = this.dialog;
        (dialog == null ? null : dialog).findViewById(R.id.main_parent).setOnClickListener(new ClickDispatcher2(4, this));
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            dialog2 = null;
        }
        ShowDescriptionView descr = (ShowDescriptionView) dialog2.findViewById(R.id.tv_program_info);
        // The content container's params are cast to MarginLayoutParams, their margins cleared and
        // width and height set to -1 before the card is updated.
        View view = descr.contentContainer;
        ViewGroup.LayoutParams layoutParams = view != null ? view.getLayoutParams() : null;
        ViewGroup.MarginLayoutParams mp = (ViewGroup.MarginLayoutParams) layoutParams;
        mp.setMargins(0, 0, 0, 0);
        mp.width = -1;
        mp.height = -1;
        // All five options are set before scheduleUpdate, so the scheduled update uses them.
        descr.setMaxPrevShows(0);
        descr.setMaxNextShows(0);
        descr.setWithHints(false);
        descr.setVideoPreviewAllowed(false);
        descr.setPosterAllowed(false);
        ShowDescriptionView.scheduleUpdate(14, null, this.item, descr, false, false);
        Dialog dialog3 = this.dialog;
        if (dialog3 == null) {
            dialog3 = null;
        }
        View actions = dialog3.findViewById(R.id.actions);
        if (this.fromPlayer) {
            if (activity instanceof PlayerActivity) {
                Dialog dialog4 = this.dialog;
                if (dialog4 == null) {
                    dialog4 = null;
                }
                // These lookups have no null checks, so dialog_info must contain pip, multiscreen,
                // favorite, reminder and channel_logo.
                View pipAction = dialog4.findViewById(R.id.pip);
                UiUtils uiUtils = UiUtils.INSTANCE;
                UiUtils.applyButtonAnimator(pipAction);
                pipAction.setOnClickListener(new PlayerClickListener(activity, 1));
                Dialog dialog5 = this.dialog;
                if (dialog5 == null) {
                    dialog5 = null;
                }
                View multiAction = dialog5.findViewById(R.id.multiscreen);
                UiUtils.applyButtonAnimator(multiAction);
                multiAction.setOnClickListener(new ActivityClickHandler(activity, 1));
                Dialog dialog6 = this.dialog;
                if (dialog6 == null) {
                    dialog6 = null;
                }
                View favoriteAction = dialog6.findViewById(R.id.favorite);
                UiUtils.applyButtonAnimator(favoriteAction);
                favoriteAction.setOnClickListener(new PlayerClickListener(activity, 2));
                Dialog dialog7 = this.dialog;
                if (dialog7 == null) {
                    dialog7 = null;
                }
                View reminderAction = dialog7.findViewById(R.id.reminder);
                UiUtils.applyButtonAnimator(reminderAction);
                reminderAction.setOnClickListener(new ClickDispatcher(activity, this));
                Dialog dialog8 = this.dialog;
                if (dialog8 == null) {
                    dialog8 = null;
                }
                ChannelIconView iconView = (ChannelIconView) dialog8.findViewById(R.id.channel_logo);
                // The channel is looked up by the record's separator field; when none matches, the
                // logo is hidden instead of wired.
                Channel ch = ChannelRepository2.findChannel(Dispatcher.fetchTask, this.item.separator);
                if (ch == null) {
                    iconView.setVisibility(8);
                } else {
                    UiUtils.applyButtonAnimator(iconView);
                    iconView.bindChannel(ch);
                    // A click on the logo passes the found channel and the activity to
                    // ClickActionListener kind 4.
                    iconView.setOnClickListener(new ClickActionListener(ch, 4, activity));
                }
            } else {
                // Here and in the outer else the whole action row is hidden, so none of its
                // buttons get listeners.
                actions.setVisibility(8);
            }
        } else {
            actions.setVisibility(8);
        }
        Dialog dialog9 = this.dialog;
        (dialog9 != null ? dialog9 : null).show();
    }
}
