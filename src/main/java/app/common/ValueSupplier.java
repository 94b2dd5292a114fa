/*
 * One object acts as either a DRM session manager provider or an extractors factory, chosen by
 * kind when it is built. Each interface method checks kind before casting value. A call to the
 * other interface's method throws IllegalStateException rather than a ClassCastException.
 */
package app.common;

import android.net.Uri;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

import java.util.List;
import java.util.Map;

/**
 * Hands one fixed object to ExoPlayer's media-source factories (MediaSources): kind 2 gives every
 * media item the same DrmSessionManager, kind 5 makes the extractors of the given factory.
 */
public final class ValueSupplier implements DrmSessionManagerProvider, ExtractorsFactory {
    public final int kind;
    public final Object value;

    public ValueSupplier(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public DrmSessionManager get(MediaItem mediaItem) {
        // The MediaItem is not read, so every item gets the same manager.
        if (kind != 2) {
            throw new IllegalStateException("not a DRM provider: kind " + kind);
        }
        return (DrmSessionManager) value;
    }

    @Override
    public Extractor[] createExtractors() {
        // Both extractor overloads go through extractors(), so each of them gets the kind check.
        return extractors().createExtractors();
    }

    @Override
    public Extractor[] createExtractors(Uri uri, Map<String, List<String>> responseHeaders) {
        return extractors().createExtractors(uri, responseHeaders);
    }

    private ExtractorsFactory extractors() {
        if (kind != 5) {
            throw new IllegalStateException("not an extractors factory: kind " + kind);
        }
        return (ExtractorsFactory) value;
    }
}
