/*
 * Adapts a four-argument Kotlin callback (group, channel, program, position) to one of two owners,
 * chosen by kind. With kind 0 the owner is a PlayerSelectDialog: the dialog is marked dismissed
 * and closed, and the choice is passed to its onItemSelected. Any other kind treats the owner as a
 * LiveTvFragment and starts playback of the channel from the given position through
 * PlaybackLauncher.
 */
package app.dialog;

import android.app.Dialog;

import app.activity.BreadCrumb;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.framerate.PlaybackSession;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import app.ui.actions.LiveTvFragment;

public final class DialogResultHandler implements Function4 {
    public final int kind;
    public final Object owner;

    public DialogResultHandler(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Unit invoke(Object group, Object channel, Object program, Object position) {
        Channel channelArg = (Channel) channel;

        switch (kind) {
            case 0: {
                PlayerSelectDialog dialog = (PlayerSelectDialog) owner;

                // With no selection callback the dialog stays open and the call does nothing.
                if (dialog.onItemSelected == null) return Unit.INSTANCE;

                // onMoveUp checks dismissed, so once this is set, onMoveUp no longer invokes
                // onCancelled.
                dialog.dismissed = true;

                Dialog realDialog = dialog.dialog;
                (realDialog != null ? realDialog : null).dismiss();

                dialog.onItemSelected.invoke((ChannelGroup) group, channelArg, (TvProgram) program);
                return Unit.INSTANCE;
            }
            default: {
                androidx.fragment.app.FragmentActivity activity = ((LiveTvFragment) owner).getActivity();
                ChannelGroup groupArg = (ChannelGroup) group;
                // position must be a non-null Long, because unboxing null throws.
                long startPosition = (Long) position;
                String key;
                // The breadcrumb key comes from the group passed in, otherwise from the channel's
                // own group, otherwise it is null.
                if (groupArg == null) {
                    groupArg = channelArg.group;
                    if (groupArg == null) {
                        key = null;
                    } else {
                        key = groupArg.key;
                    }
                } else {
                    key = groupArg.key;
                }

                PlaybackSession.PlaybackLauncher.launch(activity, 1, channelArg, (TvProgram) program, new BreadCrumb(key, channelArg.searchKey), startPosition, null, false, false, 0, 960);

                return Unit.INSTANCE;
            }
        }
    }
}
