package app.playlist3;

import android.util.JsonReader;

import app.upnp.StringUtils;
import app.util.JsonHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Reads the members of one VOD item's JSON object into the item (TaskDispatcher kind 5): its title,
 * its stream address (kept in description, as the other VOD readers do), tag, image, year and the
 * language of its texts. Other members are passed over.
 */
public final class ItemFieldReader implements Function1 {
    public final VodItem item;
    public final JsonReader reader;

    public ItemFieldReader(VodItem item, JsonReader reader) {
        this.item = item;
        this.reader = reader;
    }

    @Override
    public final Object invoke(Object o) {
        try {
            String name = (String) o;
            switch (name) {
                case "name":
                case "title":
                    item.setTitle(StringUtils.trimToNull(JsonHelper.readValue(reader, name, null)));
                    break;
                case "url":
                    item.description = StringUtils.trimToNull(JsonHelper.readValue(reader, name, null));
                    break;
                case "tag":
                    item.transientTag = StringUtils.trimToNull(JsonHelper.readValue(reader, name, null));
                    break;
                case "logo":
                case "image":
                    item.imageUrl = StringUtils.trimToNull(JsonHelper.readValue(reader, name, null));
                    break;
                case "year": {
                    String value = JsonHelper.readValue(reader, name, null);
                    item.year = value == null ? null : kotlin.text.StringsKt.toIntOrNull(value.trim(), 10);
                    break;
                }
                case "language":
                    item.info.language = StringUtils.trimToNull(JsonHelper.readValue(reader, name, null));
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

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
