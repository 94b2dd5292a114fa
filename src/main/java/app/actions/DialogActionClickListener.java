/*
 * Routes one click callback to one of fourteen behaviours, chosen by the mode given at
 * construction. The target holds the object that behaviour acts on. Most modes cast the target and
 * either forward to one of its methods or dismiss its dialog. The rest build a channel-group
 * picker, start or refuse playback for a following show, trim a search query, or toggle a VOD
 * channel list. Mode and target must be paired as each case expects, because a mismatched target
 * fails with a ClassCastException only when the view is clicked.
 */
package app.actions;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.List;

import app.channel.actions.UiUtils;
import app.dialog.ActionSheet;
import app.dialog.AppDialog;
import app.dialog.CategoryRowsPresenter;
import app.dialog.EntryDialog;
import app.dialog.GuideDialog;
import app.dialog.InfoDialog;
import app.dialog.NumberPickerDialog;
import app.dialog.PlaybackStarter;
import app.dialog.PlayerController;
import app.dialog.PlayerSelectDialog;
import app.dialog.SearchSuggestions;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.ChannelGroup;
import app.framerate.PlaybackSession;
import app.tasks.PlayerTask;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.ui.views.FollowingShowView;

public final class DialogActionClickListener implements View.OnClickListener {
    /**
     * The object the selected branch casts and acts on; its required type depends on mode.
     */
    public final Object target;
    /**
     * Selects the branch in onClick: 0 to 12 pick a case, and every other value falls to the VOD
     * controller branch.
     */
    public final int mode;

    /**
     * Stores the mode and target without checking them, so a wrong pairing only surfaces on the
     * first click.
     */
    public DialogActionClickListener(int i, Object obj) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = 1;
        AppDialog dialog = null;
        TextView view2 = null;
        studio.daldefen.ottnavigator.VodPlaybackController.PlayerViews views = null;
        PlaybackSession activity = null;
        Object obj = target;
        switch (mode) {
            case 0:
                ((ChannelPickerDialog) obj).handleClick();
                return;
            case 1:
                // Builds an action sheet titled with the panel's current title text that lists
                // every group returned by listGroups. The row whose key equals the selected
                // group's key is shown checked, and picking a row runs a PlayerTask for that
                // group.
                ChannelState timelinePanel = (ChannelState) obj;
                ActionSheet actionSheet = new ActionSheet(6, null, timelinePanel.titleView.getText().toString(), false);
                for (ChannelGroup group : (List<ChannelGroup>) ChannelRepository2.listGroups(Dispatcher.fetchTask, false, false, false, 7)) {
                    String str = group.name;
                    ChannelGroup group2 = timelinePanel.selectedGroup;
                    if (group2 == null) {
                        group2 = null;
                    }
                    ActionSheet.addItem(actionSheet, str, null, null, false, false, null, null, null, null, Intrinsics.areEqual(group.key, group2.key), false, null, null, null, false, new PlayerTask(timelinePanel, 25, group), 64510);
                }
                // The sheet is shown on the panel's activity only after every row has been added.
                actionSheet.show(timelinePanel.activity);
                return;
            case 2:
                ((BrowseScreen2) obj).handleBack();
                return;
            case 3:
                FollowingShowView followingShowView = (FollowingShowView) obj;
                PlaybackSession activity2 = followingShowView.presenter;
                // When the session is already ready, a message is shown and playback is not
                // started again. Otherwise a PlaybackStarter is built for the session's channel
                // and started on the session's activity.
                if ((activity2 == null ? null : activity2).ready) {
                    UiUtils uiUtils = UiUtils.INSTANCE;
                    PlayerActivity activity3 = (activity2 == null ? null : activity2).activity;

                    Context context = studio.daldefen.ottnavigator.BaseApplication.instance;
                    UiUtils.showMessageSafely(activity3, (context == null ? null : context).getString(2131952485), null);
                } else {
                    PlaybackStarter playbackStarter = new PlaybackStarter(activity2 == null ? null : activity2, 5, null, (activity2 == null ? null : activity2).channel, 12);
                    PlaybackSession activity4 = followingShowView.presenter;
                    if (activity4 == null) {
                        activity4 = null;
                    }
                    playbackStarter.startPlayback(activity4.activity);
                    PlaybackSession activity5 = followingShowView.presenter;
                    if (activity5 != null) {
                        activity = activity5;
                    }
                    // HUD timers are reset only on the branch that started playback, after
                    // startPlayback returns.
                    activity.activity.resetHudTimers(false);
                }
                return;
            case 4:
                InfoDialog infoDialog = (InfoDialog) obj;
                AppDialog dialog2 = infoDialog.dialog;
                if (dialog2 != null) {
                    dialog = dialog2;
                }
                // The dialog is dismissed before the optional callback runs, so the callback sees
                // a closed dialog; a null callback is simply skipped.
                dialog.dismiss();
                Function0<Unit> callback = infoDialog.callback;
                if (callback != null) {
                    callback.invoke();
                }
                return;
            case 5:
                ((ActionSheet) obj).scheduleDismiss();
                return;
            case 6:
                SearchSuggestions searchSuggestions = (SearchSuggestions) obj;
                TextView textView = searchSuggestions.queryView;
                // Acts as a backspace: drops the last character, so "news" becomes "new", then
                // requests suggestions again. An empty query leaves both the text and the
                // suggestions unchanged.
                CharSequence text2 = textView.getText();
                if (text2.length() > 0) {
                    TextView textView2 = searchSuggestions.queryView;
                    if (textView2 != null) {
                        view2 = textView2;
                    }

                    view2.setText(StringsKt.take(text2, text2.length() - 1));
                    searchSuggestions.updateSuggestions(false);
                    return;
                }
                return;
            case 7:
                NumberPickerDialog numberPickerDialog = (NumberPickerDialog) obj;
                // Modes 7, 8, 10 and 11 do nothing except dismiss the owning dialog.
                AppDialog dialog3 = numberPickerDialog.dialog;
                if (dialog3 != null) {
                    dialog = dialog3;
                }
                dialog.dismiss();
                return;
            case 8:
                PlayerController playerController = (PlayerController) obj;
                AppDialog dialog4 = playerController.dialog;
                if (dialog4 != null) {
                    dialog = dialog4;
                }
                dialog.dismiss();
                return;
            case 9:
                ((CategoryRowsPresenter) obj).moveSelection(false);
                return;
            case 10:
                PlayerSelectDialog playerSelectDialog = (PlayerSelectDialog) obj;
                AppDialog dialog5 = playerSelectDialog.dialog;
                if (dialog5 != null) {
                    dialog = dialog5;
                }
                dialog.dismiss();
                return;
            case 11:
                GuideDialog guideDialog = (GuideDialog) obj;
                AppDialog dialog6 = guideDialog.dialog;
                if (dialog6 != null) {
                    dialog = dialog6;
                }
                dialog.dismiss();
                return;
            case 12:
                ((EntryDialog) obj).handleClick();
                return;
            default:
                studio.daldefen.ottnavigator.VodPlaybackController vodPlaybackController = (studio.daldefen.ottnavigator.VodPlaybackController) obj;
                studio.daldefen.ottnavigator.VodPlaybackController.PlayerViews views2 = vodPlaybackController.views;
                // Visibility 0 is VISIBLE. A shown channel list is set to 8 (GONE) and the click
                // ends there, so the options menu opens only when the list is not visible.
                if ((views2 == null ? null : views2).channelList.getVisibility() == 0) {
                    studio.daldefen.ottnavigator.VodPlaybackController.PlayerViews views3 = vodPlaybackController.views;
                    if (views3 != null) {
                        views = views3;
                    }
                    views.channelList.setVisibility(8);
                    return;
                }
                studio.daldefen.ottnavigator.VodPlaybackController.showOptionsMenu(vodPlaybackController);
                return;
        }
    }
}
