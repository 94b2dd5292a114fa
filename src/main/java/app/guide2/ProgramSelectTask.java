/*
 * Runs as a Runnable that applies a group and its channel list to the presenter. It closes the
 * loading dialog, stores the group's name globally under key "117", makes the group current and
 * shows its name as the guide title, then selects the channel within the list. Any exception is
 * reported rather than thrown out of run.
 */
package app.guide2;

import app.core.AppGlobals;
import app.dialog.LoadingDialog;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.storage.DbCache;

import java.util.List;

public final class ProgramSelectTask implements Runnable
{
    public final LoadingDialog dialog;
    public final ChannelGroup group;
    public final GuidePresenter presenter;
    public final List programs;
    public final Channel channel;

    public ProgramSelectTask(LoadingDialog loadingDialog, ChannelGroup channelGroup, GuidePresenter guidePresenter, List list, Channel channel)
    {
        this.dialog = loadingDialog;
        this.group = channelGroup;
        this.presenter = guidePresenter;
        this.programs = list;
        this.channel = channel;
    }

    @Override
    public final void run()
    {
        GuidePresenter presenter = this.presenter;
        ChannelGroup group = this.group;
        try
        {
            // The dialog is closed first, so it does not stay open when a later step throws.
            dialog.cancel();

            DbCache.putGlobal("117", group.name);
            presenter.state.settings = group;
            presenter.state.syncAliases();
            presenter.views.programTitle.setText(group.name);
            presenter.selectProgram(channel, this.programs);
        }
        catch (Exception e)
        {
            AppGlobals.report(e, null);
        }
    }
}
