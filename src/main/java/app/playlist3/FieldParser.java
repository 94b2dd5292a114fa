package app.playlist3;

import app.core.JsonHelper;
import app.common.Unit;
import app.data.ImportState;
import app.data.Objects2;
import app.function.Consumer;
import app.playlist2.ServerInfoReader;
import app.text.NumberParser;
import app.text.StringUtils2;
import app.upnp.StringUtils;
import epg2.EpgRecord;

import android.util.JsonReader;

import java.util.ArrayList;
import java.util.List;

/**
 * Called once per key of one item object. Each branch must consume exactly one JSON value from
 * reader, by reading it or skipping it, or the next key is read out of place.
 */
public final class FieldParser implements Consumer {
    public final VodItem item;
    public final JsonReader reader;
    public final ArrayList genres;
    public final ItemListReader interner;
    public final ImportState holder;

    public FieldParser(VodItem item, JsonReader reader, ArrayList genres, ItemListReader interner, ImportState holder) {
        this.item = item;
        this.reader = reader;
        this.genres = genres;
        this.interner = interner;
        this.holder = holder;
    }

    @Override
    public Object apply(Object key) {
        try {
            String k = (String) key;
            EpgRecord info = item.info;

            switch (k) {
                case "actors": {
                    String s = StringUtils.emptyToNull(reader.nextString());
                    if (s != null) {
                        // Names may be separated by commas or line breaks, and blank pieces are
                        // dropped. If nothing is left, intern returns null and the field is set to
                        // null.
                        List parts = StringUtils2.splitByStrings(s, new String[]{",", "\n", "\r"}, 0, 6);
                        ArrayList tmp = new ArrayList();
                        for (Object p : parts) {
                            String clean = StringUtils.emptyToNull((String) p);
                            if (clean != null) tmp.add(clean);
                        }
                        info.actors = interner.intern(tmp);
                    }
                    break;
                }
                case "category": {
                    String c = StringUtils.emptyToNull(reader.nextString());
                    // The category goes to holder, not to the item. An empty value leaves any
                    // earlier one in place.
                    if (c != null) holder.value = c;
                    break;
                }
                case "cover": {
                    info.cover = StringUtils.emptyToNull(reader.nextString());
                    break;
                }
                case "description": {
                    info.description = StringUtils.emptyToNull(reader.nextString());
                    break;
                }
                case "director": {
                    String s = StringUtils.emptyToNull(reader.nextString());
                    if (s != null) {
                        List parts = StringUtils2.splitByStrings(s, new String[]{",", "\n", "\r"}, 0, 6);
                        ArrayList tmp = new ArrayList();
                        for (Object p : parts) {
                            String clean = StringUtils.emptyToNull((String) p);
                            if (clean != null) tmp.add(clean);
                        }
                        info.directors = interner.intern(tmp);
                    }
                    break;
                }
                case "year": {
                    String s = StringUtils.emptyToNull(reader.nextString());
                    if (s != null) {
                        Number n = NumberParser.toIntOrNull(10, s);
                        Integer y = (Integer) n;
                        // A year that is not a whole number leaves info.year unchanged.
                        if (y != null) info.year = y.intValue();
                    }
                    break;
                }
                case "name": {
                    // Unlike the other strings, the title is not turned to null when empty.
                    item.setTitle(reader.nextString());
                    break;
                }
                case "country": {
                    String s = StringUtils.emptyToNull(reader.nextString());
                    if (s != null) {
                        List parts = StringUtils2.splitByStrings(s, new String[]{",", "\n", "\r"}, 0, 6);
                        ArrayList tmp = new ArrayList();
                        for (Object p : parts) {
                            String clean = StringUtils.emptyToNull((String) p);
                            if (clean != null) tmp.add(clean);
                        }
                        info.countries = interner.intern(tmp);
                    }
                    break;
                }
                case "censored": {
                    String s = reader.nextString();
                    // Only the exact string "1" marks the item adult; "0", "true" and anything
                    // else clear it.
                    item.isAdult = Objects2.areEqual(s, "1");
                    break;
                }
                case "genres": {
                    ArrayList g = genres;
                    // genres is one buffer shared by all items of a read. It is cleared per item,
                    // and only the interned list is stored on info, never g itself.
                    g.clear();
                    reader.beginArray();
                    while (reader.hasNext()) {
                        JsonHelper.readObject(reader, new ServerInfoReader(reader, g, k));
                    }
                    reader.endArray();
                    // парсер заполнил g
                    info.genres = interner.intern(g);
                    break;
                }
                case "url": {
                    item.url = StringUtils.emptyToNull(reader.nextString());
                    break;
                }
                case "comments":
                case "o_name":
                case "id":
                default:
                    // Listed and unknown keys alike are skipped, which keeps the reader in step.
                    reader.skipValue();
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            // Any exception, including a checked IOException from the reader, reaches the caller
            // unwrapped.
            throw sneakyThrow(e);
        }
    }

    // rethrows checked reader exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
