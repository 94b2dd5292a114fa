package app.playlist3;

import android.util.JsonReader;

import app.extras.M3uTags;
import app.playlist2.CategoryLoadTask;
import app.stream.SourceFormat;
import app.upnp.StringUtils;
import app.util.JsonHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.StringsKt;

/**
 * Reads the fields of one item of a PlaylistParser2 JSON playlist into a PlaylistParser2.ChannelInfo
 * (ActionTask kind 13). Mode 0 handles one member name of the item; mode 1 reads one element of its
 * "seasons" array as an InfoGroup. The names follow the episode reader (CategoryLoadTask kind 15):
 * "video" is the item's stream, "drm"/"drmkey"/"drmdata" its DRM details, "runtime_attr_url" and
 * "source_format" its "lz-at-ur" and "sfl" attributes; a "name:lang" member counts only for the
 * device language (PlaylistParser2.parseTag).
 */
public final class StreamFieldReader implements Function1, Function0 {
    public final PlaylistParser2 parser;
    public final JsonReader reader;
    public final PlaylistParser2.ChannelInfo entry;
    public final int mode;

    public StreamFieldReader(PlaylistParser2 parser, JsonReader reader, PlaylistParser2.ChannelInfo entry, int mode) {
        this.parser = parser;
        this.reader = reader;
        this.entry = entry;
        this.mode = mode;
    }

    /** Mode 1: one season of the item. */
    @Override
    public final Object invoke() {
        try {
            PlaylistParser2.InfoGroup group = new PlaylistParser2.InfoGroup();
            JsonHelper.readObject(reader, new CategoryLoadTask(parser, reader, group, 14));
            return group;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /** Mode 0: one member of the item. */
    @Override
    public final Object invoke(Object o) {
        try {
            String tag = PlaylistParser2.parseTag((String) o, reader);
            if (tag == null) {
                return Unit.INSTANCE;
            }
            switch (tag) {
                case "name":
                    String nameValue = JsonHelper.readValue(reader, tag, parser.key);
                    entry.name = nameValue == null ? null : StringsKt.trim(nameValue).toString();
                    break;
                case "id":
                    entry.id = text(tag);
                    break;
                case "category":
                    entry.category = text(tag);
                    break;
                case "url":
                    entry.url = text(tag);
                    break;
                case "video":
                    entry.logo = text(tag);
                    break;
                case "hidden":
                    entry.hidden = JsonHelper.readBoolean(reader);
                    break;
                case "drm":
                    entry.key = text(tag);
                    break;
                case "drmkey":
                    entry.label = text(tag);
                    break;
                case "drmdata":
                    entry.prefix = text(tag);
                    break;
                case "runtime_attr_url":
                    entry.epg = JsonHelper.readValue(reader, tag, parser.key);
                    break;
                case "source_format":
                    entry.group = SourceFormat.Normalizer.normalize(JsonHelper.readValue(reader, tag, parser.key));
                    break;
                case "headers":
                    entry.headers = M3uTags.HeaderReader.read(reader, tag, parser.key);
                    break;
                case "info": {
                    PlaylistParser2.ParsedInfo info = new PlaylistParser2.ParsedInfo();
                    JsonHelper.readObject(reader, new CategoryLoadTask(parser, reader, info, 16));
                    entry.info = info;
                    break;
                }
                case "seasons":
                    entry.children = JsonHelper.readArray(reader, new StreamFieldReader(parser, reader, entry, 1));
                    break;
                default:
                    reader.skipValue();
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    /** The member's value as text, or null when it is missing or blank. */
    private String text(String tag) {
        return StringUtils.trimToNull(JsonHelper.readValue(reader, tag, parser.key));
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
