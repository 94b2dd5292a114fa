/*
 * Runs a three-argument UI callback (program, channel, group) against a target whose type depends
 * on the mode. Modes 0 and the default resolve a group key and launch playback of the program
 * through PlaybackSession.PlaybackLauncher on an Activity or a FragmentActivity. Mode 1 passes the
 * triple on to a GuideDialog's onCategoryPicked, dismissing the dialog first if it is set to
 * auto-dismiss. Mode 2 restarts the stream inside the PlaybackSession's existing PlayerActivity.
 */
package app.activity;

import android.app.Activity;

import app.dialog.GuideDialog;

import app.framerate.PlaybackSession;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;

import studio.daldefen.ottnavigator.PlayerActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class DelegatingCallback implements Function3 {
    public final int mode;
    /**
     * Its type has to match the mode: Activity for 0, GuideDialog for 1, PlaybackSession for 2 and
     * FragmentActivity otherwise. A mismatch fails the cast inside invoke.
     */
    public final Object target;

    public DelegatingCallback(int n2, Object object) {
        this.mode = n2;
        this.target = object;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3) {
        Object target = this.target;
        // Starts as null, so the group key stays null when neither the passed group nor the
        // channel's group exists.
        String groupKey = null;
        switch (this.mode) {
            case 0: {
                TvProgram program = (TvProgram) object;
                Channel channel = (Channel) object2;
                ChannelGroup group = (ChannelGroup) object3;
                // The passed group takes priority over the channel's own group. The same fallback
                // is repeated in modes 2 and default.
                if (group != null) {
                    groupKey = group.key;
                } else {
                    ChannelGroup ownGroup = channel.group;
                    if (ownGroup != null) {
                        groupKey = ownGroup.key;
                    }
                }
                String channelKey = channel.searchKey;
                PlaySource playSource = new PlaySource(groupKey, channelKey);
                PlaybackSession.PlaybackLauncher.launch((Activity) target, 1, channel, program, playSource, 0L, null, false, false, 0, 992);
                return Unit.INSTANCE;
            }
            case 1: {
                TvProgram program = (TvProgram) object;
                Channel channel = (Channel) object2;
                ChannelGroup group = (ChannelGroup) object3;
                GuideDialog guideDialog = (GuideDialog) target;
                // Dismissing comes before forwarding, so the dialog is closed before the guide
                // handles the pick.
                if (guideDialog.autoDismiss) {
                    guideDialog.methodBridge.dismiss();
                }
                // The arguments are forwarded unchanged, including a null group.
                guideDialog.onCategoryPicked.invoke(program, channel, group);
                return Unit.INSTANCE;
            }
            case 2: {
                TvProgram program = (TvProgram) object;
                Channel channel = (Channel) object2;
                ChannelGroup group = (ChannelGroup) object3;
                // This reuses the player that is already open rather than launching a new playback
                // screen.
                PlayerActivity playerActivity = ((PlaybackSession) target).activity;
                if (group != null) {
                    groupKey = group.key;
                } else {
                    ChannelGroup ownGroup = channel.group;
                    if (ownGroup != null) {
                        groupKey = ownGroup.key;
                    }
                }
                String channelKey = channel.searchKey;
                // The PlaySource is built inline with the same group-key fallback as the launch
                // modes.
                PlayerActivity.startStream(playerActivity, 1, program, channel, new PlaySource(groupKey, channelKey), 0, 0L, false, 112);
                return Unit.INSTANCE;
            }
            default: {
                TvProgram program = (TvProgram) object;
                Channel channel = (Channel) object2;
                ChannelGroup group = (ChannelGroup) object3;
                if (group != null) {
                    groupKey = group.key;
                } else {
                    ChannelGroup ownGroup = channel.group;
                    if (ownGroup != null) {
                        groupKey = ownGroup.key;
                    }
                }
                String channelKey = channel.searchKey;
                PlaySource playSource = new PlaySource(groupKey, channelKey);
                // This is identical to mode 0 except that the target is cast to FragmentActivity.
                PlaybackSession.PlaybackLauncher.launch((androidx.fragment.app.FragmentActivity) target, 1, channel, program, playSource, 0L, null, false, false, 0, 992);
                return Unit.INSTANCE;
            }
        }
    }
}
