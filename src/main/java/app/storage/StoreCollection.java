package app.storage;

import kotlin.enums.EnumEntries;

/**
 * A cached collection as a backup restore (SettingsTask kinds 0 and 26) walks them: one
 * CacheRequest with its storage key (its name) and whether it is kept per profile.
 */
public final class StoreCollection {
    /** The collections (CacheRequest's entries); a restore views each one it keeps as a StoreCollection. */
    public static final EnumEntries<CacheRequest> ENTRIES = CacheRequest.entries;

    public final CacheRequest request;
    public final String key;
    public final boolean perProfile;

    public StoreCollection(CacheRequest request) {
        this.request = request;
        this.key = request.name();
        this.perProfile = request.perProfile;
    }

    public final int ordinal() {
        return this.request.ordinal();
    }
}
