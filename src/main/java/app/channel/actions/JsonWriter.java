package app.channel.actions;

/** The JSON sink the category-cache writer reuses for every JsonEntry.writeJson call. */
public class JsonWriter extends JsonSink {
}
