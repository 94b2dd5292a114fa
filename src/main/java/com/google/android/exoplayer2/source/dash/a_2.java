package com.google.android.exoplayer2.source.dash;

import S2.ChunkProvider;

import java.util.ArrayList;

import n3.ErrorSource;
import n3.TransferObserver;

public interface a_2 extends ChunkProvider {
    void b(l3.TrackPicker trackPicker);

    void f(U2.StreamManifest manifest, int index);

    /**
     * A single call to this factory takes the manifest, the index and the track picker, and
     * returns a c_2.
     */
    interface a_3 {
        c_2 a(ErrorSource errorSource, U2.StreamManifest manifest, T2.UrlList urls, int index, int[] groupIndices, l3.TrackPicker trackPicker,
                int type, long timeOffset, boolean enabled, ArrayList formats, d_2.c_2 handler, TransferObserver transferObserver);
    }
}
