package app.channel.actions;

/** The JSON sink ChannelInfo.toJson writes into; sb is the same builder as buffer. */
public class JsonBuffer extends JsonSink {
    public final StringBuilder sb = buffer;
}
