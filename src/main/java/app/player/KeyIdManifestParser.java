package app.player;

import android.util.Pair;

import com.google.android.exoplayer2.drm.DrmInitData;
import com.google.android.exoplayer2.extractor.mp4.PsshAtomUtil;
import com.google.android.exoplayer2.source.dash.manifest.DashManifestParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.UUID;

/**
 * DASH manifest parser for channels that give the key id of their stream: a content protection
 * entry of a DRM scheme that carries no PSSH data gets one built for that key id, so that the
 * license request names the key. Without a key id it parses as ExoPlayer does.
 */
public final class KeyIdManifestParser extends DashManifestParser {
    public final String keyId;

    public KeyIdManifestParser(String keyId) {
        this.keyId = keyId;
    }

    @Override
    protected Pair<String, DrmInitData.SchemeData> parseContentProtection(XmlPullParser xpp) throws XmlPullParserException, IOException {
        Pair<String, DrmInitData.SchemeData> protection = super.parseContentProtection(xpp);
        DrmInitData.SchemeData data = protection.second;
        if (keyId == null || data == null || data.hasData()) {
            return protection;
        }
        UUID key;
        try {
            key = UUID.fromString(keyId);
        } catch (IllegalArgumentException e) {
            return protection;
        }
        byte[] pssh = PsshAtomUtil.buildPsshAtom(data.uuid, new UUID[] {key}, null);
        return Pair.create(protection.first, data.copyWithData(pssh));
    }
}
