package provider;

import java.util.ArrayList;

import app.playlist2.XtreamProvider;

/**
 * The EPG of a provider's channel list (JsonFieldHandler kind 3): a channel's id and programmes.
 * For a ChannelCategory the parsed values are copied into it by sync.
 */
public final class Epg {
    private Epg() {
    }

    public static final class Channel {
        public String id;
        public final ArrayList<Programme> programmes = new ArrayList<>();
        public final XtreamProvider.ChannelCategory category;

        public Channel() {
            this(null);
        }

        public Channel(XtreamProvider.ChannelCategory category) {
            this.category = category;
        }

        /** Copies id and programmes into the category: id is its name, each programme a stream item. */
        public final void sync() {
            if (category == null) {
                return;
            }
            if (id != null) {
                category.name = id;
            }
            category.streams.clear();
            for (Programme programme : programmes) {
                XtreamProvider.StreamItem item = new XtreamProvider.StreamItem();
                item.startTime = programme.startTime;
                item.endTime = programme.endTime;
                item.title = programme.title;
                item.description = programme.description;
                category.streams.add(item);
            }
        }
    }

    /** One programme: times in seconds, title and description. */
    public static final class Programme {
        public int startTime;
        public int endTime;
        public String title = "";
        public String description = "";
    }
}
