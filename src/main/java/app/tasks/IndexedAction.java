package app.tasks;

import android.util.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import app.channels.sync.ChannelInfo;
import app.channels.sync.PlaylistReader;
import app.playlist2.CategoryLoadTask;
import app.util.JsonHelper;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The top-level members of a JSON playlist (kind 13), read by PlaylistReader: "groups", an object
 * of group id to group (CategoryLoadTask kind 10 reads each one; the groups go to onGroups by id),
 * and "channels", an array of entries (each read by readEntries and handed to onEntries with its
 * URL). Other members are skipped. Member names in another language are dropped (parseKey).
 */
public final class IndexedAction implements Function1<Object, Unit> {
    public final PlaylistReader owner;
    public final int kind;
    public final JsonReader reader;

    public IndexedAction(PlaylistReader owner, int kind, JsonReader reader) {
        this.owner = owner;
        this.kind = kind;
        this.reader = reader;
    }

    @Override
    public Unit invoke(Object name) {
        try {
            String key = PlaylistReader.parseKey((String) name, this.reader);
            if (key == null) {
                return Unit.INSTANCE;
            }
            switch (key) {
                case "groups": {
                    ArrayList list = new ArrayList();
                    JsonHelper.readObject(this.reader, new CategoryLoadTask(this.owner, this.reader, list, 10));
                    if (this.owner.config.onGroups != null) {
                        Map<String, ChannelInfo> groups = new LinkedHashMap<>();
                        for (Object item : list) {
                            ChannelInfo info = (ChannelInfo) item;
                            groups.put(info.name, info);
                        }
                        this.owner.config.onGroups.invoke(groups);
                    }
                    break;
                }
                case "channels": {
                    this.reader.beginArray();
                    while (this.reader.hasNext()) {
                        Pair entry = this.owner.readEntries(this.reader);
                        if (entry != null && this.owner.config.onEntries != null) {
                            this.owner.config.onEntries.invoke((Map) entry.getFirst(), (String) entry.getSecond());
                        }
                    }
                    this.reader.endArray();
                    break;
                }
                default:
                    this.reader.skipValue();
                    break;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }
}
