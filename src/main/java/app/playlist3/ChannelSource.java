package app.playlist3;

/** A VOD source as the library's item pass sees it: its type and its place among the sources. */
public interface ChannelSource {
    int getType();

    int getSortOrder();
}
