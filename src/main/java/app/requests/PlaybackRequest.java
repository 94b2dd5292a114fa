package app.requests;

/**
 * The guide record a playback is for, as the player's start code holds it; epg2.EpgRecord (through
 * app.details.ProgramDetails) is the one kind there is.
 */
public interface PlaybackRequest {
}
