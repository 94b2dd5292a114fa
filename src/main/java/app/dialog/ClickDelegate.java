/*
 * Forwards a click on a grid item to ChannelGridPresenter.handleItemClick with the stored pair.
 * While the presenter state reports busy, the click is dropped.
 */
package app.dialog;

import android.view.View;

import kotlin.Pair;

public final class ClickDelegate implements View.OnClickListener {
    public final ChannelGridPresenter presenter;
    public final int kind;
    public final Pair target;

    public ClickDelegate(ChannelGridPresenter channelGridPresenter, Pair pair2, int i) {
        this.kind = i;
        this.presenter = channelGridPresenter;
        this.target = pair2;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same code, so kind does not change the outcome.
        switch (this.kind) {
            case 0: {
                ChannelGridPresenter channelGridPresenter = this.presenter;
                if (!channelGridPresenter.state.busy) {
                    channelGridPresenter.handleItemClick(this.target);
                }
                return;
            }
            default: {
                ChannelGridPresenter channelGridPresenter = this.presenter;
                if (!channelGridPresenter.state.busy) {
                    channelGridPresenter.handleItemClick(this.target);
                }
                return;
            }
        }
    }
}
