/*
 * Handles key events for two kinds of views, chosen by kind. For a program entry, holding a
 * confirm key opens the action menu of the program's channel. For the player controller, direction
 * keys push back its idle deadline. Releasing a key mapped to play/pause closes the controller and
 * forwards that action to its session, and holding a confirm key acts on the grid's selected
 * entry. Returning true consumes the event, and false leaves it to the view's normal handling.
 */
package app.actions;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.View;

import app.channel.actions.KeyCodeSets;
import app.channel.actions.PlayerUtils;
import app.dialog.PlayerController;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.grid.GridBridge;
import app.menu.ButtonAction;
import app.core.AppGlobals;
import kotlin.Lazy;

public final class KeyDispatcher2 implements View.OnKeyListener {
    public final int kind;
    public final Object target;
    public final Object extra;

    /**
     * Arguments arrive in the order target, kind, extra, which differs from the field order. extra
     * is a ChannelState.ProgramAdapter for kind 0 and an Activity otherwise.
     */
    public KeyDispatcher2(Object obj, int i, Object obj2) {
        this.kind = i;
        this.target = obj;
        this.extra = obj2;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                // Acts only on ACTION_DOWN events that are auto-repeats of a confirm key, so a
                // single short press falls through with false.
                if (keyEvent.getAction() != 0 || keyEvent.getRepeatCount() <= 0 || !KeyCodeSets.confirmKeys.contains(i)) {
                    return false;
                }
                TvProgram tvProgram = (TvProgram) this.target;
                // The channel is looked up by the program's channelKey; if none is found, the
                // event is not consumed.
                Channel channel = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram.channelKey);
                if (channel != null) {
                    ChannelState.ProgramAdapter holder = (ChannelState.ProgramAdapter) this.extra;
                    Actions.buildMenuWithDefaults(channel, holder.activity, null, null, null, 28);
                    return true;
                }
                return false;
            default:
                // Any direction key counts as activity and moves idleDeadline to the current time
                // plus AppGlobals.timeOffset. This happens before the checks below decide whether
                // the key is consumed.
                if (KeyCodeSets.dpadKeys.contains(i)) {
                    PlayerController playerController = (PlayerController) this.target;
                    Lazy lazy = AppGlobals.mainHandler;
                    playerController.idleDeadline = System.currentTimeMillis() + AppGlobals.timeOffset;
                }
                // Fires on ACTION_UP of a single, uncanceled press of a non-confirm key whose
                // resolved action is PlayPause. The controller is dismissed before the session
                // receives the action.
                if (keyEvent.getAction() == 1 && !keyEvent.isCanceled() && keyEvent.getRepeatCount() == 0 && !KeyCodeSets.confirmKeys.contains(i) && PlayerUtils.resolveKeyAction(i, null) == ButtonAction.PlayPause) {
                    ((PlayerController) this.target).dismissDialog();
                    ((PlayerController) this.target).session.handleAction(ButtonAction.PlayPause);
                    return true;
                } else if (keyEvent.getAction() != 0 || keyEvent.isCanceled() || keyEvent.getRepeatCount() != 1 || !KeyCodeSets.confirmKeys.contains(i)) {
                    return false;
                } else {
                    // a long press of a confirm key opens the actions of the selected entry
                    GridBridge<Object> gridBridge = ((PlayerController) this.target).grid;
                    if (gridBridge == null) {
                        gridBridge = null;
                    }
                    Object selectedItem = gridBridge.getSelectedItem();
                    // With nothing selected, the event is left unhandled.
                    if (selectedItem == null) {
                        return false;
                    }
                    if (selectedItem instanceof PlayerController.ItemAction) {
                        PlayerController.ItemAction itemAction = (PlayerController.ItemAction) selectedItem;
                        itemAction.handler.invoke(((PlayerController) this.target).session, (PlayerController) this.target);
                    } else if (selectedItem instanceof Channel) {
                        Actions.buildMenuWithDefaults((Channel) selectedItem, (Activity) this.extra, null, null, null, 28);
                    }
                    // Any other selected type is still consumed, even though nothing runs for it.
                    return true;
                }
        }
    }
}
