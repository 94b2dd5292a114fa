package source;

/** The content type of a channel's group as the EPG title parser takes it: id is the type's ordinal. */
public final class SourceConfig {
    public final int id;

    public SourceConfig(int id) {
        this.id = id;
    }
}
