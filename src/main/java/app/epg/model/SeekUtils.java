/*
 * Turns a seek request's step count into milliseconds from the seek-step setting, given in
 * seconds: a 10 s step and 3 steps give 30000 ms, and null gives 0.
 */
package app.epg.model;

import app.menu.Settings2;

public final class SeekUtils {

	public static final long getSeekOffsetMs(TimeOffset offset) {
		if (offset == null) return 0L;
		return (int) Settings2.SeekStepSec.getLong(true) * 1000L * offset.seekSteps;
	}

	/** getSeekOffsetMs under the names HudUpdater and VodPlaybackController call. */
	public static final long offsetOf(TimeOffset offset) {
		return getSeekOffsetMs(offset);
	}

	public static final long toMillis(TimeOffset offset) {
		return getSeekOffsetMs(offset);
	}
}
