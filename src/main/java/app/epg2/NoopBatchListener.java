/*
 * Implements BatchListener with empty callbacks, so any records given to it are discarded.
 */
package app.epg2;

import app.epg.model.Channel;

import epg2.EpgRecord;

import java.util.List;

public final class NoopBatchListener implements EpgLoader.BatchListener {
    @Override
    public final void onBatchLoaded(Channel channel, List<? extends EpgRecord> list) {
    }

    @Override
    public final void onRecordLoaded(Channel channel, EpgRecord epgRecord) {
    }
}
