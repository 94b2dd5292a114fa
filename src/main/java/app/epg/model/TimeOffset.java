package app.epg.model;

public final class TimeOffset {

	public final int seekSteps;
	public final long durationMs;

	/**
	 * Both values are stored as given. seekSteps is scaled by SeekUtils.
	 */
	public TimeOffset(int seekSteps, long durationMs) {
		this.seekSteps = seekSteps;
		this.durationMs = durationMs;
	}

	public static final class Holder {}
}
