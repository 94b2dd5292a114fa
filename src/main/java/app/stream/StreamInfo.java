package app.stream;

/** What a finished SinkOutputStream hands back (its written bytes); no members are called on it. */
public interface StreamInfo {
}
