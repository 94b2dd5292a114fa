package app.model;

import app.details.ProgramDetails;

import java.io.Serializable;

/**
 * A guide programme as the description loader sees it; app.epg.model.TvProgram is the one kind
 * there is. channelId is the key of the programme's channel and details the full guide record,
 * looked up once and kept here.
 */
public abstract class Program extends model.Program implements Serializable {
    public String channelId;
    public transient ProgramDetails details;

    public abstract long startTime();

    public abstract long endTime();

    /** True for a programme made up to fill a gap in the guide, with no record behind it. */
    public abstract boolean isPlaceholder();
}
