package app.guide2;

import app.epg.ChannelFolder;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;

import epg2.EpgRecord;

import core.AppGlobals;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;

/**
 * Mode 0 acts on a chosen program according to its timing. Any other mode only schedules a
 * description update.
 */
public final class ProgramActionHandler implements f5.l_2 {
    public final int mode;
    public final GuidePresenter owner;

    public ProgramActionHandler(GuidePresenter guidePresenter, int i) {
        this.mode = i;
        this.owner = guidePresenter;
    }

    @Override
    public final Object b(Object obj) {
        GuidePresenter guidePresenter = this.owner;
        switch (this.mode) {
            case 0: {
                TvProgram tvProgram3 = (TvProgram) obj;
                Channel findChannel = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram3.channelKey);
                // Nothing happens if the program's channel cannot be found.
                if (findChannel != null) {
                    long startMs = tvProgram3.getStartMs();
                    long endMs = tvProgram3.getEndMs();
                    T4.f_2 lazy = AppGlobals.timeOffsetLazy;
                    long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    EpgState epgState2 = guidePresenter.state;
                    // Inclusive bounds, matching the running-program checks used by the guide
                    // rows.
                    if (startMs <= now && now <= endMs) {
                        // running now: open the channel
                        ChannelGroup channelGroup2 = epgState2.settings;
                        // The guide's group is preferred, with the channel's own group as the
                        // fallback.
                        if (channelGroup2 == null) {
                            channelGroup2 = findChannel.group;
                        }
                        guidePresenter.detailsLoader.load(findChannel, channelGroup2);
                    } else if (System.currentTimeMillis() + AppGlobals.timeOffset > tvProgram3.getEndMs()) {
                        // already over: play it from the archive if possible
                        ChannelFolder.FoldState cache3 = ChannelFolder.cache;
                        EpgRecord event = tvProgram3.toEpgEvent();
                        T4.d_2 pickPlayable = ChannelFolder.pickPlayable(guidePresenter.activity, findChannel, event);
                        // Without a playable match nothing happens. When there is one, the
                        // returned record and channel are used instead of the chosen ones.
                        if (pickPlayable != null) {
                            EpgRecord epgRecord = (EpgRecord) pickPlayable.j;
                            Channel channel = (Channel) pickPlayable.k;
                            TvProgram tvProgram4 = new TvProgram(epgRecord);
                            ChannelGroup channelGroup3 = epgState2.settings;
                            if (channelGroup3 == null) {
                                channelGroup3 = channel.group;
                            }
                            guidePresenter.playLauncher.launch(tvProgram4, channel, channelGroup3);
                        }
                    } else {
                        // Programs that have not started yet go to the message handler.
                        guidePresenter.messageHandler.handle(tvProgram3);
                    }
                }
                return T4.j_2.a;
            }
            default:
                ShowDescriptionView.scheduleUpdate(14, null, (TvProgram) obj, guidePresenter.views.descriptionView, false, false);
                return T4.j_2.a;
        }
    }
}
