/*
 * Playback option actions for the VOD player, one Function0 whose kind picks the case, used by
 * PlayerMenuAction's menu as item actions and label getters. Action kinds open sheets or dialogs,
 * or toggle the player, and return Unit. Kinds 2, 3 and 5 return label values instead. The speed
 * sheet hands each choice to PlaybackSpeedAction, and the track sheet hands each track type to
 * TrackPickerAction or TrackOptionAction, all built on the shared VodPlaybackController.
 */
package app.ui.actions;

import app.dialog.ActionSheet;
import app.dialog.PlayerSettingsDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import app.media.MediaPlayer2;
import app.playback.TrackUtils;
import app.menu.PlaybackSpeeds;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.VodPlayerContext;
import studio.daldefen.ottnavigator.VodPlaybackController;

public final class PlayerOptionsAction implements Function0 {
    public final int kind;
    public final VodPlayerContext playerContext;

    public PlayerOptionsAction(VodPlayerContext playerContext, int kind) {
        this.kind = kind;
        this.playerContext = playerContext;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The dialog instance is not kept, so anything it shows must be started from its
                // constructor.
                new PlayerSettingsDialog(playerContext.activity, null, false, true, false, null, null, 118);
                return Unit.INSTANCE;
            case 1:
                {
                    VodPlaybackController controller = playerContext.controller;
                    ActionSheet sheet = new ActionSheet(6, null,
                            BaseApplication.instance.getString(2131952398), false);
                    // Exactly ten entries are read, by matching index, from PlaybackSpeeds.values
                    // and PlaybackSpeeds.labels, so both arrays need at least ten items. Each
                    // item's action carries its own speed.
                    for (int i = 0; i < 10; i++) {
                        double speed = PlaybackSpeeds.values[i];
                        ActionSheet.addItem(sheet, PlaybackSpeeds.labels[i], null, null, false, false, null, null, null,
                                null, null, false, null, null, null, false, new PlaybackSpeedAction(controller, speed),
                                65534);
                    }
                    sheet.show(controller.activity);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    VodPlaybackController.VodInfo info = playerContext.controller.info;
                    return info.title;
                }
            case 3:
                {
                    MediaPlayer2 player = playerContext.controller.player;
                    // A missing player counts as running, so in that case the label uses the first
                    // string.
                    boolean running = player != null ? player.isRunning() : true;
                    String string;
                    if (running) {
                        string = BaseApplication.instance.getString(2131952404);
                    } else {
                        string = BaseApplication.instance.getString(2131952402);
                    }
                    return string;
                }
            case 4:
                {
                    MediaPlayer2 player = playerContext.controller.player;
                    // With no player the toggle does nothing. Otherwise running is flipped, so
                    // pause and resume share this kind.
                    if (player != null) {
                        player.setRunning(!player.isRunning());
                    }
                    return Unit.INSTANCE;
                }
            case 5:
                // The track option's label (its action, kind 6, shows the sheet of that title).
                return BaseApplication.instance.getString(2131952220);
            default:
                {
                    VodPlaybackController controller = playerContext.controller;
                    ActionSheet sheet = new ActionSheet(6, null,
                            BaseApplication.instance.getString(2131952220), false);
                    // Each label appends a track count taken when the sheet is built, for example
                    // "<label> (3)" when listTracks returns three entries. Type 2 goes to
                    // TrackPickerAction kind 1, type 1 to TrackOptionAction kind 1 and type 3 to
                    // TrackPickerAction kind 2.
                    ActionSheet.addItem(sheet,
                            BaseApplication.instance.getString(2131952223) + " ("
                            + TrackUtils.listTracks(controller.player, controller.trackSelector, 2).size() + ")",
                            null, null, false, false, null, 2328, null, null, null, false, null, null, null, false,
                            new TrackPickerAction(controller, 1), 65470);
                    ActionSheet.addItem(sheet,
                            BaseApplication.instance.getString(2131952221) + " ("
                            + TrackUtils.listTracks(controller.player, controller.trackSelector, 1).size() + ")",
                            null, null, false, false, null, 1405, null, null, null, false, null, null, null, false,
                            new TrackOptionAction(controller, 1), 65470);
                    ActionSheet.addItem(sheet,
                            BaseApplication.instance.getString(2131952222) + " ("
                            + TrackUtils.listTracks(controller.player, controller.trackSelector, 3).size() + ")",
                            null, null, false, false, null, 873, null, null, null, false, null, null, null, false,
                            new TrackPickerAction(controller, 2), 65470);
                    sheet.show(controller.activity);
                    return Unit.INSTANCE;
                }
        }
    }
}
