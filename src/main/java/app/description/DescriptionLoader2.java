/*
 * Fills a ShowDescriptionView with details that the caller collected into shared Ref.ObjectRef
 * holders. Plain (non-virtual) channel groups only trigger a refresh. For everything else run
 * builds a body text from the holders. It then drops the result if view.connectionCounter has
 * moved past requestId. Otherwise it clears and binds the view while holding the view's updateLock
 * semaphore. Each holder's element is read when run executes, so a value the caller sets after
 * construction is still seen.
 */
package app.description;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.Semaphore;

import app.channel.actions.DeviceIdHelper;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.epg.model.VirtualChannelGroup;
import app.playlist3.VodItem;
import app.ui.actions.Suppliers;
import app.core.AppGlobals;

import epg2.EpgRecord;

import kotlin.jvm.internal.Ref;

import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.ranges.IntRange;
import app.upnp.StringUtils;

public final class DescriptionLoader2 implements Runnable {
    /**
     * Shared holders; their element values are read at run time and cast to the types bindContent
     * expects.
     */
    public final Ref.ObjectRef channelRef;
    public final Object item;
    public final int requestId;
    public final ShowDescriptionView view;
    public final boolean allowPoster;
    public final Ref.ObjectRef programRef;
    public final Ref.ObjectRef castRef;
    public final Ref.ObjectRef genreRef;
    public final Ref.ObjectRef epgRef;
    public final Ref.ObjectRef titleRef;
    public final Ref.ObjectRef programInfoRef;

    public DescriptionLoader2(Object item, int requestId, ShowDescriptionView view,
                               Ref.ObjectRef programRef, Ref.ObjectRef epgRef,
                               Ref.ObjectRef programInfoRef, Ref.ObjectRef titleRef,
                               Ref.ObjectRef castRef, Ref.ObjectRef genreRef,
                               Ref.ObjectRef channelRef, boolean allowPoster) {
        this.item = item;
        this.requestId = requestId;
        this.view = view;
        this.programRef = programRef;
        this.epgRef = epgRef;
        this.programInfoRef = programInfoRef;
        this.titleRef = titleRef;
        this.castRef = castRef;
        this.genreRef = genreRef;
        this.channelRef = channelRef;
        this.allowPoster = allowPoster;
    }

    @Override
    public final void run() {
        Object item = this.item;
        int requestId = this.requestId;
        ShowDescriptionView view = this.view;
        Ref.ObjectRef programRef = this.programRef;
        Ref.ObjectRef epgRef = this.epgRef;
        Ref.ObjectRef programInfoRef = this.programInfoRef;
        try {
            // A real ChannelGroup gets no description, only refresh(false), and only while its
            // request is still the current one.
            if (item instanceof ChannelGroup && !(item instanceof VirtualChannelGroup)) {
                if (requestId == view.connectionCounter.get()) {
                    view.refresh(false);
                }
                return;
            }

            // When Suppliers.enabled is set, the body text comes from a random integer in 12..120
            // (both ends inclusive) passed through DeviceIdHelper, and the holders are ignored.
            boolean shouldDo = Suppliers.enabled;
            String loadingText;
            if (shouldDo) {
                loadingText = DeviceIdHelper.format(
                        DeviceIdHelper.truncate(
                                RangesKt.random(new IntRange(12, 120), kotlin.random.Random.Default), 2)
                );
            } else {
                Object program = programRef.element;
                // Assumes programRef holds a VodItem; any other type throws ClassCastException,
                // which is logged. The ancestor titles are joined with "/" with no limit, for
                // example ancestors A and B give "A/B\n" followed by the trimmed EPG description
                // or "".
                if (view.getShowVodPath() && program != null) {
                    // VoD: show full path
                    String path = CollectionsKt.joinToString(((VodItem) program).getAncestors(), "/", "", "", -1, "...", ProgramTitleExtractor.INSTANCE);
                    EpgRecord epg = (EpgRecord) epgRef.element;
                    loadingText = path + "\n"
                            + Objects.toString(
                                    StringUtils.trimToNull(epg != null ? epg.getDescription() : null),
                            "");
                } else {
                    TvProgram programInfo = (TvProgram) programInfoRef.element;
                    // The programme's sourceKey is preferred. A null TvProgram gives null; a null
                    // sourceKey gives "", which trimToNull also turns into null. Either case falls
                    // back to the EPG description, which may leave the text null.
                    loadingText = StringUtils.trimToNull((programInfo != null) ? programInfo.sourceKey != null ? programInfo.sourceKey : "" : null);
                    if (loadingText == null) {
                        EpgRecord epg = (EpgRecord) epgRef.element;
                        loadingText = StringUtils.trimToNull(epg != null ? epg.getDescription() : null);
                    }
                }
            }
            // A second staleness check, after the possibly slow text work and before touching the
            // view.
            if (requestId != view.connectionCounter.get()) {
                return;
            }

            Semaphore lock = view.updateLock;
            // tryAcquire does not wait: if another update holds the lock, this result is dropped
            // rather than queued. The finally block releases the lock even when binding throws.
            if (lock.tryAcquire()) {
                try {
                    view.clearViews();

                    ShowDescriptionView.bindContent(view, (String) titleRef.element, (EpgRecord) epgRef.element,
                            (TvProgram) programInfoRef.element, (List) castRef.element, (List) genreRef.element,
                            (Channel) channelRef.element, (VodItem) programRef.element,
                            Objects.toString(loadingText, ""), requestId, allowPoster);
                } finally {
                    lock.release();
                }
            }
            return;
        } catch (Exception e) {
            // Failures are logged only; the view keeps whatever it showed before.
            AppGlobals.logError(e, null);
        }
    }

}
