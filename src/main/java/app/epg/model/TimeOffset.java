package app.epg.model;

public final class TimeOffset {

	public final int seekSteps;
	public final long durationMs;
	/** The same values under the names the seek keys and the HUD read: steps, and the time the seek was asked for. */
	public final int steps;
	public final long requestedAt;
	public final long startedAt;

	/**
	 * Both values are stored as given. seekSteps is scaled by SeekUtils.
	 */
	public TimeOffset(int seekSteps, long durationMs) {
		this.seekSteps = seekSteps;
		this.durationMs = durationMs;
		this.steps = seekSteps;
		this.requestedAt = durationMs;
		this.startedAt = durationMs;
	}

	public static final class Holder {}
}
