package app.prefs;

import java.util.List;

import app.guide.ChannelPresenter;

/**
 * The guide's channel options (SettingsTask kind 22): the presenter whose favourites they edit.
 * recent: the favourite keys kept so far (ChannelPresenter.loadFavorites).
 */
public final class ChannelOptions {
    public final ChannelPresenter presenter;

    public ChannelOptions(ChannelPresenter presenter) {
        this.presenter = presenter;
    }

    public static List recent() {
        return ChannelPresenter.loadFavorites();
    }
}
