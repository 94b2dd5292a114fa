/*
 * Fills one catalog entry from a JSON object one key at a time: readItems hands a new instance to
 * JsonHelper.readObject for each array element, and invoke reads or skips the value under the key
 * it receives. Actors, directors and countries are split, trimmed and passed through
 * ItemListReader.intern so that equal lists share one instance, while the category goes into the
 * holder that readItems pairs with the item.
 */
package app.playlist3;

import app.util.JsonHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;
import app.playlist2.ServerInfoReader;
import app.upnp.StringUtils;
import epg2.EpgRecord;

import android.util.JsonReader;

import java.util.ArrayList;
import java.util.List;

public final class FieldParser implements Function1 {
    public final VodItem item;
    public final JsonReader reader;
    /**
     * Scratch list owned by readItems and reused for every entry, so the genres case must clear it
     * before filling it.
     */
    public final ArrayList genres;
    public final ItemListReader interner;
    /**
     * Receives the trimmed category; element stays null when the key is absent or trimToNull gives
     * null.
     */
    public final Ref.ObjectRef holder;

    public FieldParser(VodItem item, JsonReader reader, ArrayList genres, ItemListReader interner, Ref.ObjectRef holder) {
        this.item = item;
        this.reader = reader;
        this.genres = genres;
        this.interner = interner;
        this.holder = holder;
    }

    @Override
    public Object invoke(Object key) {
        try {
            String k = (String) key;
            EpgRecord info = item.info;

            switch (k) {
                case "actors": {
                    String s = StringUtils.trimToNull(reader.nextString());
                    if (s != null) {
                        // Splits on commas and line breaks, so "Ann, Bob\nCid" gives "Ann", " Bob"
                        // and "Cid"; each piece then goes through trimToNull and null results are
                        // dropped.
                        List parts = StringsKt.split(s, new String[]{",", "\n", "\r"}, false, 0);
                        ArrayList tmp = new ArrayList();
                        for (Object p : parts) {
                            String clean = StringUtils.trimToNull((String) p);
                            if (clean != null) tmp.add(clean);
                        }
                        // If every piece was dropped, tmp is empty and intern returns null, so
                        // actors is cleared; a missing or blank value leaves the earlier list
                        // untouched.
                        info.actors = interner.intern(tmp);
                    }
                    break;
                }
                case "category": {
                    String c = StringUtils.trimToNull(reader.nextString());
                    if (c != null) holder.element = c;
                    break;
                }
                case "cover": {
                    // Assigned without a null check, so a blank value clears any cover set before.
                    info.cover = StringUtils.trimToNull(reader.nextString());
                    break;
                }
                case "description": {
                    info.description = StringUtils.trimToNull(reader.nextString());
                    break;
                }
                case "director": {
                    String s = StringUtils.trimToNull(reader.nextString());
                    if (s != null) {
                        List parts = StringsKt.split(s, new String[]{",", "\n", "\r"}, false, 0);
                        ArrayList tmp = new ArrayList();
                        for (Object p : parts) {
                            String clean = StringUtils.trimToNull((String) p);
                            if (clean != null) tmp.add(clean);
                        }
                        info.directors = interner.intern(tmp);
                    }
                    break;
                }
                case "year": {
                    String s = StringUtils.trimToNull(reader.nextString());
                    if (s != null) {
                        Number n = StringsKt.toIntOrNull(s, 10);
                        // toIntOrNull gives a boxed Int or null: "1999" stores 1999, while
                        // "1999-2001" gives null and keeps the earlier year.
                        Integer y = (Integer) n;
                        if (y != null) info.year = y.intValue();
                    }
                    break;
                }
                case "name": {
                    item.setTitle(reader.nextString());
                    break;
                }
                case "country": {
                    String s = StringUtils.trimToNull(reader.nextString());
                    if (s != null) {
                        List parts = StringsKt.split(s, new String[]{",", "\n", "\r"}, false, 0);
                        ArrayList tmp = new ArrayList();
                        for (Object p : parts) {
                            String clean = StringUtils.trimToNull((String) p);
                            if (clean != null) tmp.add(clean);
                        }
                        info.countries = interner.intern(tmp);
                    }
                    break;
                }
                case "censored": {
                    String s = reader.nextString();
                    // Only the exact string "1" marks the item adult, and any other text such as
                    // "0" or "true" clears the flag; Android's nextString also returns a JSON
                    // number as text, so 1 and "1" behave alike.
                    item.isAdult = Intrinsics.areEqual(s, "1");
                    break;
                }
                case "genres": {
                    ArrayList g = genres;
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
                    item.url = StringUtils.trimToNull(reader.nextString());
                    break;
                }
                case "comments":
                case "o_name":
                case "id":
                default:
                    // Unknown and unused keys still have to be consumed, or the reader would still
                    // sit on this value when the next key is read.
                    reader.skipValue();
                    break;
            }
            return Unit.INSTANCE;
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    // rethrows checked reader exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception, checked or not, leaves unchanged;
        // the RuntimeException return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
