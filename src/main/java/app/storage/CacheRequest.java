package app.storage;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The records that DbCache keeps, one constant a record, stored under its name. The backup reads
 * ordinal 10 as channel-keyed entries (ChMeta) and ordinal 11 as a plain list (CatMeta), so those
 * two keep their places. perProfile records are kept apart per profile, perSource ones also per
 * playlist source. key marks the records that a backup
 * holds and a restore writes back (the icon and location caches are fetched again instead).
 */
public enum CacheRequest {
    EpgIcons(false, false, false),
    LastInput(true, false),
    LastSearch(true, false),
    LastWatched(true, false),
    LastWatchedCh(true, false),
    Location(false, false, false),
    ManWLater(true, false),
    NextWNotify(true, false),
    NextWSwitch(true, false),
    Profiles(false, false),
    ChMeta(true, true),
    CatMeta(true, true),
    StudioMem(false, false),
    TimedBits(false, false),
    Watched(true, false);

    public static final EnumEntries<CacheRequest> entries = EnumEntriesKt.enumEntries(values());

    public final boolean key;
    public final boolean perProfile;
    public final boolean perSource;
    /** The build stores every record in the database, none in MMKV. */
    public final boolean useMmkv = false;

    CacheRequest(boolean perProfile, boolean perSource) {
        this(perProfile, perSource, true);
    }

    CacheRequest(boolean perProfile, boolean perSource, boolean key) {
        this.key = key;
        this.perProfile = perProfile;
        this.perSource = perSource;
    }
}
