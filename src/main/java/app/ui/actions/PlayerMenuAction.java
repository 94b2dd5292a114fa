/*
 * Actions and values for the VOD player's menu, all reached through one Function0 whose kind picks
 * the case. The menu sheet built by kind 1 is filled with PlayerOptionsAction and PlayerMenuAction
 * instances, so choosing an item or reading a label calls back into these two classes with other
 * kinds. Results are untyped: kinds 3 to 6 return values, while the action kinds return Unit. Each
 * caller must therefore know what its kind gives.
 */
package app.ui.actions;

import android.os.Handler;

import app.activity.PipDimmer;
import app.channel.actions.PlayerUtils;
import app.core.AppGlobals;
import app.description.LayoutUtils;
import app.dialog.ActionSheet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.media.MediaPlayer2;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.VodPlayActivity;
import studio.daldefen.ottnavigator.VodPlayerContext;
import studio.daldefen.ottnavigator.VodPlaybackController;

/**
 * Kinds: 0 exits through ExitPlayerTask, 1 shows the player menu, 2 opens PipDimmer, 3 gives the
 * description, 4 gives whether playback is stopped, 5 gives the display-mode label. Any other kind
 * cycles the display mode.
 * Kind 6 gives the film's address, which the cast row hands to the renderer.
 */
public final class PlayerMenuAction implements Function0 {
    public final int kind;
    public final VodPlayerContext playerContext;

    public PlayerMenuAction(VodPlayerContext playerContext, int kind) {
        this.kind = kind;
        this.playerContext = playerContext;
    }

    @Override
    public final Object invoke() {
        VodPlayerContext playerContext = this.playerContext;
        switch (this.kind) {
            case 0:
                {
                    // Posting, rather than calling ExitPlayerTask directly, lets this invoke
                    // return first. delay stays -1, so the task is never delayed.
                    long delay = -1L;
                    ExitPlayerTask task = new ExitPlayerTask(playerContext);
                    if (delay <= 0L) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(task);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(task, delay);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ActionSheet sheet = new ActionSheet(6, null,
                            BaseApplication.instance.getString(2131952399), false);
                    // The speed entry's label is the same string as the title of the speed sheet
                    // that PlayerOptionsAction kind 1 opens.
                    ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131952398), null, null, false, true,
                            null, 1220, null, null, null, false, null, null, null, false,
                            new PlayerOptionsAction(playerContext, 1), 65454);
                    // The second entry opens PipDimmer through kind 2 of this class.
                    ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131952103), null, null, false, true,
                            null, 222, null, null, null, false, null, null, null, false,
                            new PlayerMenuAction(playerContext, 2), 65454);
                    // Title comes from PlayerOptionsAction kind 2 and the address from this
                    // class with kind 6.
                    PlayerUtils.addInfoActions(sheet, playerContext.activity, new PlayerOptionsAction(playerContext, 2),
                            new PlayerMenuAction(playerContext, 6));
                    sheet.show(playerContext.activity);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    VodPlayActivity activity = playerContext.activity;
                    VodPlaybackController.PlayerViews views = playerContext.controller.views;
                    PipDimmer.open(activity, views.container, null);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    VodPlaybackController.VodInfo info = playerContext.controller.info;
                    return info.description;
                }
            case 4:
                {
                    MediaPlayer2 player = playerContext.controller.player;
                    // True only when a player exists and is not running. With no player this gives
                    // false, which matches PlayerOptionsAction kind 3, where a missing player also
                    // counts as running.
                    return player != null && !player.isRunning();
                }
            case 5:
                {
                    // The label is the base string followed by the current mode in parentheses, as
                    // given by LayoutUtils.describeMode.
                    return BaseApplication.instance.getString(2131952536) + " (" + LayoutUtils.describeMode(playerContext.controller.displayMode) + ")";
                }
            case 6:
                return playerContext.controller.info.url;
            default:
                {
                    // Cycle the display mode through 1..8
                    VodPlaybackController controller = playerContext.controller;
                    int next = controller.displayMode + 1;
                    // For example, 3 becomes 4 and 8 wraps to 1; any value below 8 just steps up,
                    // so 0 becomes 1. The layout is refreshed only after the field has changed.
                    controller.displayMode = next <= 8 ? next : 1;
                    controller.refreshLayout();
                    return Unit.INSTANCE;
                }
        }
    }
}
