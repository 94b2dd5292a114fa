/*
 * Holds a parsed media description: start time, duration, a dynamic flag, update period, buffer
 * depth, optional timing data, a location string and a list of sections read by index. The
 * location is exposed through the LocationProvider interface.
 */
package app.manifest;

import java.util.ArrayList;
import java.util.List;

import app.mediautil.Manifests;

public final class MediaDescription implements Manifests.LocationProvider {
	public final long startTime;
	public final long duration;
	public final boolean dynamic;
	public final long updatePeriod;
	public final long bufferDepth;
	public final TimingInfo timing;
	public final String location;
	public final List<MediaSection> sections;

	public MediaDescription(long startTime, long duration, boolean dynamic, long updatePeriod, long bufferDepth,
			TimingInfo timing, String location, ArrayList sections) {
		this.startTime = startTime;
		this.duration = duration;
		this.dynamic = dynamic;
		this.updatePeriod = updatePeriod;
		this.bufferDepth = bufferDepth;
		this.timing = timing;
		this.location = location;
		// The list passed in is stored as given, with no copy or read-only wrapper.
		this.sections = sections;
	}

	@Override
	public final String getLocation() {
		return location;
	}

	public final MediaSection getSection(int index) {
		// An index outside zero to size minus one throws IndexOutOfBoundsException.
		return sections.get(index);
	}
}
