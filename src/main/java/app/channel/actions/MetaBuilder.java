package app.channel.actions;

/** The JSON sink the channel-metadata save (TaskRunner kind 10) names; ChannelInfo.toMeta writes into it. */
public final class MetaBuilder extends JsonBuffer {
}
