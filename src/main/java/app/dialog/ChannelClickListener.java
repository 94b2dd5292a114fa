/*
 * Handles a click on a channel cell of the channel grid. A click within one second of
 * presenter.lastInteractionMs is dropped. With preview enabled, the first click on a channel only
 * makes it the preview and updates the description view. A second click on the same channel, or
 * any click with preview off, stops the preview and clears the presenter cache. It then selects
 * the channel, either as a jump into its archive or as a plain live channel.
 */
package app.dialog;

import android.view.View;

import app.cast.Analytics;
import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class ChannelClickListener implements View.OnClickListener {
    public final ChannelGroup channel;
    public final Channel item;
    public final ChannelGridPresenter presenter;
    public final Ref.ObjectRef itemHolder;

    public ChannelClickListener(ChannelGroup channelGroup, Channel program, ChannelGridPresenter channelGridPresenter, Ref.ObjectRef importState) {
        this.presenter = channelGridPresenter;
        this.item = program;
        this.itemHolder = importState;
        this.channel = channelGroup;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that come within a second of the last interaction.
        if (this.presenter.lastInteractionMs + 1000 >= System.currentTimeMillis() + AppGlobals.timeOffset) {
            return;
        }
        boolean shouldPreviewHere = ((Boolean) this.presenter.previewEnabled.getValue()).booleanValue();
        Channel program = this.item;
        ShowDescriptionView descriptionView = this.presenter.descriptionView;
        // Intrinsics.areEqual handles null, so a click while previewShow is null also counts as a
        // new preview.
        if (shouldPreviewHere && !Intrinsics.areEqual(this.presenter.previewShow, program)) {
            this.presenter.previewShow = program;
            if (descriptionView != null) {
                ShowDescriptionView.postUpdate(descriptionView, program);
            }
        } else {
            ChannelGridPresenter.CacheHelper.clearCache();
            if (descriptionView != null) {
                descriptionView.stopPreview();
            }
            // The archive jump needs a non-zero archiveHours, a time-shifted channel and a program
            // in itemHolder. If any of these is missing, the code falls through to the live
            // selection below.
            if (((Number) this.presenter.archiveHours.getValue()).intValue() != 0 && program.timeShifted) {
                Ref.ObjectRef importState = this.itemHolder;
                if (importState.element != null) {
                    Analytics.trackActivity("live_warp", program.displayName);
                    // The last argument is the adjusted time now, minus the archive window, minus
                    // the program start. With archiveHours 2, the window is 7,200,000 ms. A
                    // program that started 3 hours ago then gives 10,800,000 - 7,200,000 =
                    // 3,600,000 ms.
                    this.presenter.onProgramSelected.invoke(this.channel, this.item, importState.element, Long.valueOf((System.currentTimeMillis() + AppGlobals.timeOffset) - ((long) (((Number) this.presenter.archiveHours.getValue()).doubleValue() * 3600000.0d)) - ((TvProgram) importState.element).getStartMs()));
                    return;
                }
            }
            Analytics.trackActivity("live_channel", program.displayName);
            this.presenter.onChannelSelected.invoke(this.channel, this.item);
        }
    }
}
