package model;

import java.io.Serializable;

/**
 * A guide programme, as the playlist sources and the player dialogs name it. app.model.Program
 * (and through it app.epg.model.TvProgram) is the kind there is.
 */
public abstract class Program implements Serializable {
    /** Start and end in seconds since the epoch, as the catchup URL builders read them; kept in step by TvProgram. */
    public long start;
    public long end;
}
