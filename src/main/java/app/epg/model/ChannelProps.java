package app.epg.model;

import java.util.Map;

/**
 * A channel's playlist attributes by name (for example "epgl"), as the playlist readers build them
 * and Channel.getMeta hands them out.
 */
public final class ChannelProps {

	public final Map<String, String> attrs;

	public ChannelProps(Map<String, String> attrs) {
		this.attrs = attrs;
	}
}
