package app.providers;

import app.cast.PlaylistStore;
import app.epg.model.Channel;
import app.loader.ChannelUpdater;
import epg.EpgRepository;

/**
 * A portal provider's guide being loaded channel by channel (SettingsTask kind 10): the
 * repository that loads it and its playlist entry (provider).
 */
public final class ProviderSync {
    public final EpgRepository repository;
    public final PlaylistStore.Entry provider;

    public ProviderSync(EpgRepository repository) {
        this.repository = repository;
        this.provider = repository.config;
    }

    /** Loads one channel's programmes into the updater's collector; whether any were loaded. */
    public static Object update(ProviderSync sync, Channel channel, ChannelUpdater updater) {
        return Boolean.valueOf(EpgRepository.loadChannelPrograms(sync.repository, channel, updater.collector));
    }
}
