package app.loader;

import app.epg2.EpgBatchCollector;

/** The guide's receiver of a channel's loaded programmes: the batch collector that gathers them. */
public final class ChannelUpdater implements PlaylistLoader.UpdateListener {
    public final EpgBatchCollector collector;

    public ChannelUpdater(EpgBatchCollector collector) {
        this.collector = collector;
    }
}
