package app.profile;

/**
 * A user profile: its own favourites, history and parental settings. Profile 0 is the default one,
 * which always exists; {@code active} marks the profile in use, {@code key} names its preset (the
 * preset gives the profile's icon) and {@code pin}, when set, guards switching to it. Stored and
 * sent as id, name, active, key, pin (ProfilePayload, Dispatcher).
 */
public final class PlaybackEvent {
    public final int id;
    public String name;
    public boolean active;
    public String key;
    public String pin;
    public final boolean isDefault;
    /** Kept out of backups: the default profile, whose data has no profile suffix. */
    public final boolean hidden;

    public PlaybackEvent(int id, String name, boolean active, String key, String pin) {
        this.id = id;
        this.name = name;
        this.active = active;
        this.key = key;
        this.pin = pin;
        this.isDefault = id == 0;
        this.hidden = isDefault;
    }

    /** Kotlin's defaults form: bits 8 and 16 of defaultsMask leave key and pin unset. */
    public PlaybackEvent(int id, int defaultsMask, String name, boolean active) {
        this(id, name, active, null, null);
    }
}
