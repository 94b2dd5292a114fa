/*
 * Declares a DASH chunk source that can take a new track selection and a new manifest with an
 * index, plus a nested factory whose single method builds one from the manifest, base URL
 * exclusion list, group indices, track selection, time offset and event-message handler.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.chunk.ChunkSource;

import java.util.ArrayList;

import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.ExoTrackSelection;
import com.google.android.exoplayer2.upstream.LoaderErrorThrower;
import com.google.android.exoplayer2.upstream.TransferListener;

public interface a_2 extends ChunkSource {
    void updateTrackSelection(ExoTrackSelection trackPicker);

    void updateManifest(DashManifest manifest, int index);

    interface a_3 {
        a_2 createDashChunkSource(LoaderErrorThrower errorSource, DashManifest manifest, BaseUrlExclusionList urls, int index, int[] groupIndices, ExoTrackSelection trackPicker,
                int type, long timeOffset, boolean enabled, ArrayList formats, PlayerEmsgHandler.PlayerTrackEmsgHandler handler, TransferListener transferObserver);
    }
}
