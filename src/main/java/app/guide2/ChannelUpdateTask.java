/*
 * Runnable that closes a loading dialog and then hands the channel and list to
 * GuidePresenter.selectProgram(), logging any exception instead of letting it escape run().
 */
package app.guide2;

import app.dialog.LoadingDialog;
import app.epg.model.Channel;

import java.util.List;

import app.core.AppGlobals;

public final class ChannelUpdateTask implements Runnable {
    public final Channel channel;
    public final List channels;
    public final GuidePresenter owner;
    public final LoadingDialog task;

    public ChannelUpdateTask(LoadingDialog loadingDialog, GuidePresenter guidePresenter, List list, Channel channel) {
        this.task = loadingDialog;
        this.owner = guidePresenter;
        this.channels = list;
        this.channel = channel;
    }

    @Override
    public final void run() {
        try {
            // The dialog is cancelled first, so it closes even if selectProgram() then throws.
            this.task.cancel();
            GuidePresenter guidePresenter = this.owner;
            List list = this.channels;
            guidePresenter.selectProgram(this.channel, list);
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
