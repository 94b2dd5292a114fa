/*
 * Holds the initialisation data of each DRM scheme of protected media, compared by value over
 * uuid, mime type and data bytes.
 */
package app.drm;

import java.util.Arrays;
import java.util.UUID;

/** Protection data of a media description. */
public final class DrmData {
    private DrmData() {
    }

    /** The initialisation data of one DRM scheme: its uuid, mime type and data bytes. */
    public static final class SchemeEntry {
        public final UUID uuid;
        public final String mimeType;
        public final byte[] data;

        public SchemeEntry(UUID uuid, String mimeType, byte[] data) {
            this.uuid = uuid;
            this.mimeType = mimeType;
            this.data = data;
        }

        @Override
        public boolean equals(Object o) {
            // Compares the byte arrays by content, so entries built from separate arrays with
            // equal bytes are equal; a null field matches only null.
            if (!(o instanceof SchemeEntry)) {
                return false;
            }
            SchemeEntry other = (SchemeEntry) o;
            return java.util.Objects.equals(uuid, other.uuid) && java.util.Objects.equals(mimeType, other.mimeType)
                    && Arrays.equals(data, other.data);
        }

        @Override
        public int hashCode() {
            // Combines the three hashes with factor 31 and hashes the bytes by content, as equals
            // compares them.
            return (java.util.Objects.hashCode(uuid) * 31 + java.util.Objects.hashCode(mimeType)) * 31 + Arrays.hashCode(data);
        }
    }
}
