package app.search;

import app.epg.model.Channel;

import kotlin.jvm.functions.Function1;

/** Told of each channel a programme search matches; false stops the search. */
public interface ChannelMatchCallback extends Function1<Channel, Boolean> {
}
