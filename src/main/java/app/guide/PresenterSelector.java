/*
 * Chooses the card presenter for each browse item. Each of the three presenters is created on
 * first use through a kotlin lazy value and then reused.
 */
package app.guide;

import app.dialog.ActionTask;
import app.epg.model.TvProgram;
import app.epg.model.VirtualChannelGroup;

import android.view.LayoutInflater;

import androidx.leanback.widget.Presenter;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class PresenterSelector extends androidx.leanback.widget.PresenterSelector {
    public final Lazy channelPresenter;
    public final Lazy categoryPresenter;
    public final Lazy episodePresenter;

    public PresenterSelector(LayoutInflater layoutInflater, BrowseRowsPresenter browseRowsPresenter) {
        this.episodePresenter = LazyKt.lazy(new PresenterFactory(layoutInflater, browseRowsPresenter, 0));
        // The category presenter comes from ActionTask(layoutInflater, 10, presenter) rather than
        // from PresenterFactory.
        this.categoryPresenter = LazyKt.lazy(new ActionTask(layoutInflater, 10, browseRowsPresenter));
        this.channelPresenter = LazyKt.lazy(new PresenterFactory(layoutInflater, browseRowsPresenter, 1));
    }

    @Override
    public final Presenter getPresenter(Object obj) {
        // VirtualChannelGroup gets the category card and TvProgram the episode card; every other
        // object, groups and channels included, gets the channel card.
        if (obj instanceof VirtualChannelGroup) {
            return (Presenter) this.categoryPresenter.getValue();
        }
        return obj instanceof TvProgram ? (Presenter) this.episodePresenter.getValue() : (Presenter) this.channelPresenter.getValue();
    }
}
