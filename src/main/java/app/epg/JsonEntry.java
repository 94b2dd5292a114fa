package app.epg;

import android.util.JsonWriter;

import app.channel.actions.JsonSink;
import kotlin.jvm.internal.Intrinsics;
import app.media.MiscUtils;

public final class JsonEntry extends EpgInfo {
    public String itemId;
    public String type;
    public Integer count;
    public Integer order;
    public Integer sort;
    public String folder;
    public Boolean restricted;
    /*
     * The same settings under the names the group menus read them by. They are copied from the
     * fields above by syncAliases, which ChannelGroup.currentEpg() runs before it hands the entry
     * out, so a reader through currentEpg() always sees the current values.
     */
    /** hidden: the group is hidden (left out of the lists and of the EPG load). */
    public Boolean enabled;
    public Boolean visible;
    public Boolean retryCount;
    /** restricted: the group is parental-locked. */
    public Boolean favorite;
    public Boolean recordCount;
    /** folder: the folder the group sits in. */
    public String folded;
    /** sort: the group's own channel sort. */
    public Integer providerIndex;
    /** type: the group's category type. */
    public String pendingMatches;
    /** itemId as ChannelRepository reads it; kept in step at every write. */
    public String id;

    public JsonEntry(String id) {
        this.itemId = id;
        this.id = id;
        this.type = null;
        this.hidden = null;
        this.count = null;
        this.order = null;
        this.sort = null;
        this.folder = null;
        this.restricted = null;
    }

    /**
     * True when writeJson would write only the id. hidden counts only when true, as in writeJson,
     * so an entry with hidden set to false is still plain.
     */
    public final boolean isPlain() {
        return this.type == null && !Intrinsics.areEqual(this.hidden, (Object) true) && this.count == null && this.order == null && this.sort == null && this.folder == null && this.restricted == null;
    }

    /**
     * Clears the sink's buffer first, so a reused sink returns only this entry. Example: id "a"
     * with count 3 gives {"id":"a","cnt":3}. Null fields are left out, and so is a hidden that is
     * not true. Any failure is rethrown unchecked.
     */
    public final String writeJson(JsonSink jsonSink) {
        try {
            StringBuilder stringBuilder = jsonSink.buffer;
            stringBuilder.setLength(0);
            JsonWriter jsonWriter = new JsonWriter(jsonSink);
            try {
                jsonWriter.beginObject();
                jsonWriter.name("id").value(this.itemId);
                String type = this.type;
                if (type != null) {
                    jsonWriter.name("type").value(type);
                }
                if (Intrinsics.areEqual(this.hidden, (Object) true)) {
                    jsonWriter.name("hide").value(true);
                }
                Number count = this.count;
                if (count != null) {
                    int intValue = count.intValue();
                    jsonWriter.name("cnt").value(Integer.valueOf(intValue));
                }
                Number order = this.order;
                if (order != null) {
                    int intValue2 = order.intValue();
                    jsonWriter.name("order").value(Integer.valueOf(intValue2));
                }
                Number sort = this.sort;
                if (sort != null) {
                    int intValue3 = sort.intValue();
                    jsonWriter.name("sort").value(Integer.valueOf(intValue3));
                }
                String folder = this.folder;
                if (folder != null) {
                    jsonWriter.name("folder").value(folder);
                }
                Boolean restricted = this.restricted;
                if (restricted != null) {
                    boolean booleanValue = restricted;
                    jsonWriter.name("restricted").value(booleanValue);
                }
                jsonWriter.endObject();
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // Closes the writer, passing the failure along, before the failure propagates.
                    MiscUtils.closeSafely(jsonWriter, th);
                }
            }
            MiscUtils.closeSafely(jsonWriter, (Throwable) null);
            return stringBuilder.toString();
        } catch (Throwable th2) {
            throw sneakyThrow(th2);
        }
    }

    @Override
    public final boolean equals(Object object) {
        String str = this.itemId;
        JsonEntry other = object instanceof JsonEntry ? (JsonEntry) object : null;
        return Intrinsics.areEqual(str, other != null ? other.itemId : null);
    }

    @Override
    public final int hashCode() {
        return this.itemId.hashCode();
    }

    @Override
    public final String toString() {
        // Each call builds a new sink, so separate calls never share a buffer.
        return writeJson(new JsonSink());
    }

    // Rethrows any throwable without declaring checked exceptions.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /** isPlain under the name ChannelRepository's cache loader calls. */
    public final boolean isEmpty() {
        return isPlain();
    }

    /** Copies hidden, restricted, folder, sort and type to the names the group menus read. */
    public final void syncAliases() {
        this.enabled = this.hidden;
        this.visible = this.hidden;
        this.retryCount = this.hidden;
        this.favorite = this.restricted;
        this.recordCount = this.restricted;
        this.folded = this.folder;
        this.providerIndex = this.sort;
        this.pendingMatches = this.type;
    }
}
