/*
 * Starts playback or opens a program menu from a two-argument UI callback on an Activity. Mode 0
 * launches a channel with a PlaySource made from a group key and the channel's search key. Mode 3
 * plays a program from the archive only when it has already finished and lies inside the channel's
 * archive window, and otherwise shows the program menu. All other modes go straight to
 * PlayerUtils.playArchiveDefault.
 */
package app.activity;

import android.app.Activity;

import app.channel.actions.PlayerUtils;

import app.core.AppGlobals;

import app.dialog.ProgramMenu;

import app.framerate.PlaybackSession;

import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivityDialogHandler implements Function2 {
    public final int mode;
    public final Activity activity;

    /**
     * The mode in n2 is fixed when the handler is built. Modes 1, 2 and anything above 3 behave
     * the same way.
     */
    public ActivityDialogHandler(Activity activity, int n2) {
        this.mode = n2;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        Activity activity = this.activity;
        switch (this.mode) {
            case 0: {
                Channel channel = (Channel) object;
                ChannelGroup group = (ChannelGroup) object2;
                String groupKey;
                // The group passed in wins. Without it the channel's own group is used, and with
                // neither the group key is null. For example, a null group and a channel in group
                // "news" give the PlaySource "news" plus the channel's search key.
                if (group != null) {
                    groupKey = group.key;
                } else {
                    ChannelGroup ownGroup = channel.group;
                    groupKey = ownGroup != null ? ownGroup.key : null;
                }
                String channelKey = channel.searchKey;
                PlaySource playSource = new PlaySource(groupKey, channelKey);
                // This passes 0 and no program, where DelegatingCallback passes 1 together with a
                // program.
                PlaybackSession.PlaybackLauncher.launch(this.activity, 0, channel, null, playSource, 0L, null, false, false, 0, 992);
                return Unit.INSTANCE;
            }
            case 1: {
                Channel channel = (Channel) object;
                TvProgram program = (TvProgram) object2;
                PlayerUtils.playArchiveDefault(activity, channel, program);
                return Unit.INSTANCE;
            }
            case 2: {
                Channel channel = (Channel) object;
                TvProgram program = (TvProgram) object2;
                PlayerUtils.playArchiveDefault(activity, channel, program);
                return Unit.INSTANCE;
            }
            case 3: {
                Channel channel = (Channel) object;
                TvProgram program = (TvProgram) object2;
                // Programs that are already over and inside the channel's archive play directly.
                if (program.getStart() > channel.getArchiveStart()) {
                    // Now is system time plus AppGlobals.timeOffset. For example, a program that
                    // ends at 10:00 with now at 10:05 plays from the archive, while one still
                    // running drops through to the menu.
                    long end = program.getEnd();
                    if (end < System.currentTimeMillis() + AppGlobals.timeOffset) {
                        PlayerUtils.playArchive(activity, channel, program, channel.group);
                        return Unit.INSTANCE;
                    }
                }
                // The menu is reached when the start is at or before the archive start, or when
                // the program has not ended yet.
                new ProgramMenu(program, activity).showMenu();
                return Unit.INSTANCE;
            }
            default: {
                Channel channel = (Channel) object;
                TvProgram program = (TvProgram) object2;
                PlayerUtils.playArchiveDefault(activity, channel, program);
                return Unit.INSTANCE;
            }
        }
    }
}
