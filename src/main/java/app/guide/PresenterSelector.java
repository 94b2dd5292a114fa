package app.guide;

import app.dialog.ActionTask;
import app.epg.model.TvProgram;
import app.epg.model.VirtualChannelGroup;
import app.widget.CompressionMethod;

import android.view.LayoutInflater;

import androidx.leanback.widget.y_2;

/**
 * Chooses the card presenter from the item's type.
 */
public final class PresenterSelector extends CompressionMethod {
    public final T4.f_2 channelPresenter;
    public final T4.f_2 categoryPresenter;
    public final T4.f_2 episodePresenter;

    public PresenterSelector(LayoutInflater layoutInflater, BrowseRowsPresenter browseRowsPresenter) {
        this.episodePresenter = new T4.f_2<>(new PresenterFactory(layoutInflater, browseRowsPresenter, 0));
        this.categoryPresenter = new T4.f_2<>(new ActionTask(layoutInflater, 10, browseRowsPresenter));
        this.channelPresenter = new T4.f_2<>(new PresenterFactory(layoutInflater, browseRowsPresenter, 1));
    }

    @Override
    public final y_2 getPresenter(Object obj) {
        // Virtual groups are checked before the fallback, so they always get category cards.
        // Anything that is neither a virtual group nor a program gets a channel card.
        if (obj instanceof VirtualChannelGroup) {
            return (y_2) this.categoryPresenter.getValue();
        }
        return obj instanceof TvProgram ? (y_2) this.episodePresenter.getValue() : (y_2) this.channelPresenter.getValue();
    }
}
