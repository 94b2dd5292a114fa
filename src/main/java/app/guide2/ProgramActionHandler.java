/*
 * Callback taking a program, with its mode set at construction. Mode 0 resolves the program's
 * channel and acts on its timing against the offset-adjusted clock: a running program opens its
 * channel, a past one is played from the archive when a playable record is found, and a future one
 * goes to the presenter's message handler. Other modes show the program's description in the
 * presenter's description view. Both paths return Unit.
 */
package app.guide2;

import app.epg.ChannelFolder;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;

import epg2.EpgRecord;

import app.core.AppGlobals;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import kotlin.Lazy;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ProgramActionHandler implements Function1 {
    public final int mode;
    public final GuidePresenter owner;

    public ProgramActionHandler(GuidePresenter guidePresenter, int i) {
        this.mode = i;
        this.owner = guidePresenter;
    }

    @Override
    public final Object invoke(Object obj) {
        GuidePresenter guidePresenter = this.owner;
        switch (this.mode) {
            case 0: {
                TvProgram tvProgram3 = (TvProgram) obj;
                Channel findChannel = ChannelRepository2.findChannel(Dispatcher.fetchTask, tvProgram3.channelKey);
                // If the channel key matches no known channel, the call does nothing.
                if (findChannel != null) {
                    long startMs = tvProgram3.getStartMs();
                    long endMs = tvProgram3.getEndMs();
                    Lazy lazy = AppGlobals.mainHandler;
                    long now = System.currentTimeMillis() + AppGlobals.timeOffset;
                    EpgState epgState2 = guidePresenter.state;
                    if (startMs <= now && now <= endMs) {
                        // running now: open the channel
                        ChannelGroup channelGroup2 = epgState2.settings;
                        if (channelGroup2 == null) {
                            channelGroup2 = findChannel.group;
                        }
                        guidePresenter.detailsLoader.invoke(findChannel, channelGroup2);
                    } else if (System.currentTimeMillis() + AppGlobals.timeOffset > tvProgram3.getEndMs()) {
                        // already over: play it from the archive if possible
                        ChannelFolder.FoldState cache3 = ChannelFolder.cache;
                        EpgRecord event = tvProgram3.toEpgEvent();
                        // pickPlayable yields the record to play and the channel to play it on;
                        // null means nothing is playable and the click has no effect.
                        Pair pickPlayable = ChannelFolder.pickPlayable(guidePresenter.activity, findChannel, event);
                        if (pickPlayable != null) {
                            EpgRecord epgRecord = (EpgRecord) pickPlayable.getFirst();
                            Channel channel = (Channel) pickPlayable.getSecond();
                            TvProgram tvProgram4 = new TvProgram(epgRecord);
                            ChannelGroup channelGroup3 = epgState2.settings;
                            if (channelGroup3 == null) {
                                channelGroup3 = channel.group;
                            }
                            guidePresenter.playLauncher.invoke(tvProgram4, channel, channelGroup3);
                        }
                    } else {
                        // Neither running nor over means the program has yet to start.
                        guidePresenter.messageHandler.invoke(tvProgram3);
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                // Any non-zero mode ends up here.
                ShowDescriptionView.scheduleUpdate(14, null, (TvProgram) obj, guidePresenter.views.descriptionView, false, false);
                return Unit.INSTANCE;
        }
    }
}
