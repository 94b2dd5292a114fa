package app.epg;

import app.playlist3.VodItem;

/** The media tree (Dispatcher.historyTask) under the name the save-and-play action holds it by. */
public abstract class MediaNode extends ChannelMarks {

    /** Puts the item at the front of the watch history. */
    public abstract void addHistoryEntry(VodItem item);
}
