/*
 * Three one-argument callbacks for ChannelGridPresenter share this Function1, chosen by kind. Kind
 * 0 shows the argument in the presenter's description view when one exists. Kind 1 loads the
 * preview for the given channel group with the other arguments defaulted. Any other kind wraps the
 * argument view in a new ViewHolder of that presenter.
 */
package app.dialog;

import android.view.View;

import app.epg.model.ChannelGroup;
import studio.daldefen.ottnavigator.ui.views.ShowDescriptionView;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DescriptionBinder implements Function1 {
    public final int kind;
    public final ChannelGridPresenter presenter;

    public DescriptionBinder(ChannelGridPresenter channelGridPresenter, int i) {
        this.kind = i;
        this.presenter = channelGridPresenter;
    }

    @Override // f5.l_2
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                ShowDescriptionView showDescriptionView = this.presenter.descriptionView;
                if (showDescriptionView != null) {
                    ShowDescriptionView.update(10, null, obj, showDescriptionView, false, true);
                }
                return Unit.INSTANCE;
            case 1:
                ChannelGroup channelGroup = (ChannelGroup) obj;
                // Mask 30 leaves bit 0 clear, so the group is used while the three nulls take
                // their defaults.
                ChannelGridPresenter.loadPreview$default(this.presenter, channelGroup, null, null, null, 30);
                return Unit.INSTANCE;
            default:
                View view = (View) obj;
                return this.presenter.new ViewHolder(view);
        }
    }
}
