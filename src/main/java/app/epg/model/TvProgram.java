/*
 * Holds one guide programme, with its times kept in whole seconds and multiplied by 1000 when
 * read. It is built either from bare fields or from an EpgRecord, which it keeps in vtProgram. The
 * string form and the EpgRecord view prefer that record when present. The titles prefer
 * customTitle, and otherwise fall back to baseTitle with the season, episode and subtitle added.
 */
package app.epg.model;

import app.channel.actions.SortUtil;
import app.model.Program;
import app.nullvalue.CodecUtil;
import app.ui.actions.Suppliers;
import epg2.EpgRecord;

import java.io.Serializable;

public class TvProgram extends Program implements Serializable, Comparable<Object> {

	public final String channelKey;
	public String customTitle;
	public final int endSec;
	public String sourceKey;
	public final int startSec;
	public String baseTitle;
	public int episodeNumber;
	public String subtitle;
	public int seasonNumber;
	public transient EpgRecord vtProgram;
	/**
	 * Programme kind: 6 marks an adult programme (isAdult), and equals and hashCode treat 6 the
	 * same as 0.
	 */
	public int type = 0;
	/** seasonNumber, episodeNumber and sourceKey under the names the player panel reads. */
	public int season;
	public int episode;
	public String descriptionText;

	public final String getTitle() {
		String title = this.customTitle;
		if (title == null) {
			title = this.baseTitle;
		}
		return title;
	}

	@Override
	public final int compareTo(Object other) {
		return SortUtil.comparePrograms(this, other);
	}

	public final long getDurationMs() {
		return getEndMs() - getStartMs();
	}

	/**
	 * Gives the span in seconds, not scaled: start 3600 and end 5400 give 1800, and toString
	 * divides this by 60 to show minutes.
	 */
	public final int getDurationMin() {
		return endSec - startSec;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) return true;
		// Two programmes match when they share class and start time, have compatible types, equal
		// baseTitle ignoring case, and equal season, episode, subtitle and span; channelKey and
		// customTitle play no part.
		if (other == null || TvProgram.class != other.getClass()) {
			return false;
		} else if (getStartMs() != ((TvProgram) other).getStartMs()) {
			return false;
		} else {
			// differing types only match when both are 0 or 6
			int type = this.type;
			int otherType = ((TvProgram) other).type;
			// Example: types 0 and 6 pass, types 0 and 3 fail, and equal types always pass.
			if (type != otherType && ((type != 6 && type != 0) || (otherType != 6 && otherType != 0))) {
				return false;
			}
			if (baseTitle.equalsIgnoreCase(((TvProgram) other).baseTitle)) {
				if (seasonNumber != ((TvProgram) other).seasonNumber) {
					return false;
				}
				if (episodeNumber != ((TvProgram) other).episodeNumber) {
					return false;
				}
				String anywhere = subtitle;
				if (anywhere == null) {
					if (((TvProgram) other).subtitle != null) {
						return false;
					}
				} else {
					String otherSubtitle = ((TvProgram) other).subtitle;
					if (!anywhere.equals(otherSubtitle)) {
						return false;
					}
				}
				if (getDurationMin() != ((TvProgram) other).getDurationMin()) {
					return false;
				}
				return true;
			} else {
				return false;
			}
		}
	}

	public final String getDisplayTitle() {
		if (Suppliers.enabled) return "Sample TV program";

		// A customTitle always gets the subtitle and numbering appended. Only baseTitle is
		// returned bare, and only when it already contains each nonzero season, each nonzero
		// episode and the subtitle text.
		String title = this.customTitle;
		if (title == null) {
			// Example: baseTitle "Show 2" with season 2, episode 0 and no subtitle is returned
			// unchanged; with episode 5 it becomes "Show 2  №2.5".
			if ((seasonNumber == 0 || baseTitle.contains("" + seasonNumber))
					&& (episodeNumber == 0 || baseTitle.contains("" + episodeNumber))
					&& (subtitle == null || baseTitle.contains("" + subtitle))) {
				return baseTitle;
			}
			title = baseTitle;
		}
		if (subtitle != null) {
			StringBuilder builder = new StringBuilder().append(title).append(" \u2014 ");
			builder.append(subtitle);
			title = builder.toString();
		}
		if (seasonNumber > 0 && episodeNumber > 0) {
			StringBuilder builder2 = new StringBuilder().append(title).append("  \u2116");
			builder2.append(seasonNumber);
			builder2.append(".");
			builder2.append(episodeNumber);
			title = builder2.toString();
		} else if (seasonNumber > 0) {
			StringBuilder builder3 = new StringBuilder().append(title).append("  \u2116");
			builder3.append(seasonNumber);
			title = builder3.toString();
		} else if (episodeNumber > 0) {
			StringBuilder builder4 = new StringBuilder().append(title).append("  \u2116");
			builder4.append(episodeNumber);
			title = builder4.toString();
		}
		return title;
	}

	public final long getStartMs() {
		// The 1000L operand widens startSec to long before multiplying, so the millisecond value
		// cannot overflow int; the same holds for getEndMs.
		return startSec * 1000L;
	}

	@Override
	public final int hashCode() {
		// Type 6 hashes as 0, so the 0/6 pairs that equals accepts fall in the same bucket: type 6
		// and type 0 at startSec 1000 both give 1000.
		int hash = (type == 6 ? 0 : type) * 31;
		return hash + startSec;
	}

	public final long getEndMs() {
		return endSec * 1000L;
	}

	// The same times in milliseconds under the names other callers use.

	public final long getStart() {
		return getStartMs();
	}

	public final long startMs() {
		return getStartMs();
	}

	public final long getEnd() {
		return getEndMs();
	}

	public final long stopMs() {
		return getEndMs();
	}

	public final long getDuration() {
		return getDurationMs();
	}

	public final long durationMs() {
		return getDurationMs();
	}

	public final long getStartTime() {
		return getStartMs();
	}

	@Override
	public final long startTime() {
		return getStartMs();
	}

	@Override
	public final long endTime() {
		return getEndMs();
	}

	/** Only the made-up programmes that fill gaps in the guide are built without a record. */
	@Override
	public final boolean isPlaceholder() {
		return vtProgram == null;
	}

	public final String getFullTitle() {
		return getDisplayTitle();
	}

	/** The programme's genres joined with ", ", or null when its record gives none. */
	public final String getGenres() {
		EpgRecord record = vtProgram;
		if (record == null || record.getGenres().isEmpty()) return null;
		return android.text.TextUtils.join(", ", record.getGenres());
	}

	/** The record the archive is searched with: toEpgEvent under the name the guide calls. */
	public final EpgRecord getShowId() {
		return toEpgEvent();
	}

	public final boolean isAdult() {
		boolean result = true;
		if (type != 6) {
			result = false;
		}
		return result;
	}

	public final EpgRecord toEpgEvent() {
		EpgRecord vtProgram = this.vtProgram;
		if (vtProgram != null) {
			return vtProgram;
		}
		// With no record, a new one is built from the times, channel key, title, season, episode
		// and subtitle, with syncAliases called after each field write. It is not stored in
		// vtProgram, so each call builds another.
		EpgRecord vtProgram2 = new EpgRecord(getStartMs(), getEndMs(), channelKey);
		vtProgram2.title = getTitle();
		vtProgram2.syncAliases();
		vtProgram2.seasonNumber = seasonNumber;
		vtProgram2.syncAliases();
		vtProgram2.episodeNumber = episodeNumber;
		vtProgram2.syncAliases();
		vtProgram2.episodeTitle = subtitle;
		vtProgram2.syncAliases();
		return vtProgram2;
	}

	@Override
	public final String toString() {
		EpgRecord vtProgram = this.vtProgram;
		if (vtProgram != null) {
			return vtProgram.toString();
		}
		// Without a record: baseTitle News, season 2, episode 5, subtitle Late and a span of 1800
		// s give SHOW{News 2.5-Late +30m}.
		String str = "SHOW{" + this.baseTitle;
		if (seasonNumber > 0 || episodeNumber > 0) {
			StringBuilder builder = new StringBuilder().append(str).append(" ");
			builder.append(seasonNumber);
			builder.append(".");
			builder.append(episodeNumber);
			str = builder.toString();
		}
		if (subtitle != null) {
			StringBuilder builder2 = new StringBuilder().append(str).append("-");
			builder2.append(subtitle);
			str = builder2.toString();
		}
		StringBuilder builder3 = new StringBuilder().append(str).append(" +");
		builder3.append(getDurationMin() / 60);
		builder3.append("m");
		String sb = builder3.toString();
		return sb + "}";
	}

	public TvProgram(String baseTitle, int startSec, int endSec, String channelKey) {
		this.baseTitle = baseTitle;
		this.startSec = startSec;
		this.endSec = endSec;
		// Copies the seconds and the channel key into the fields inherited from Program.
		this.start = startSec;
		this.end = endSec;
		this.channelKey = channelKey;
		this.channelId = channelKey;
	}

	/** The show an archive search found (ArchiveResolver). */
	public TvProgram(app.archive.ArchiveEntry entry) {
		this(entry.record);
	}

	public TvProgram(EpgRecord vtProgram) {
		this.baseTitle = vtProgram.title;
		// Converts milliseconds to whole seconds by integer division, which drops any sub-second
		// part.
		this.startSec = (int) (vtProgram.startTime / 1000L);
		this.endSec = (int) (vtProgram.stopTime / 1000L);
		this.start = startSec;
		this.end = endSec;
		this.channelKey = vtProgram.separator;
		this.sourceKey = vtProgram.getDescription();
		this.seasonNumber = vtProgram.seasonNumber;
		this.episodeNumber = vtProgram.episodeNumber;
		this.subtitle = vtProgram.episodeTitle;
		this.vtProgram = vtProgram;
		this.channelId = channelKey;
		this.season = seasonNumber;
		this.episode = episodeNumber;
		this.descriptionText = sourceKey;
		this.details = vtProgram;
		// Runs last, after every field, including details, has been filled.
		CodecUtil.resolveStatus(this);
	}
}
