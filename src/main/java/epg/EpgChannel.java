package epg;

import java.util.concurrent.CopyOnWriteArrayList;

/** One channel of a programme guide read by a source: its id, names and icon, and programmes. */
public final class EpgChannel {
    /** What the guide says about the channel. */
    public static final class Info {
        public final String id;
        public String name;
        public String icon;

        public Info(String id) {
            this.id = id;
        }
    }

    public final Info info;
    /** The guide's address this channel was read from. */
    public String url;
    /** The programmes (epg2.EpgRecord), in the order read. */
    public final CopyOnWriteArrayList programs = new CopyOnWriteArrayList();

    public EpgChannel(String id, String url) {
        this.info = new Info(id);
        this.url = url;
    }
}
