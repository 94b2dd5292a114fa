package sources;

import java.util.List;

import app.epg.model.Channel;

/** A playlist's source as the stream settings menu reads it: the channels it lists. */
public interface StreamParam {
    List<Channel> listItems();
}
