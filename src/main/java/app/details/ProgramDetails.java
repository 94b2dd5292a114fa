package app.details;

/** The full guide record of a programme; epg2.EpgRecord is the one kind there is. */
public interface ProgramDetails extends app.requests.PlaybackRequest {
}
