/*
 * Acts as a Function1 that sets a channel's resize and resizeMode to the string stored under this
 * index in the Settings2 values map, falling back to the map's first value.
 */
package app.epg;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.Map;
import app.menu.Settings2;

public final class NameDefaulter implements Function1 {
    public final int index;

    public NameDefaulter(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object obj) {
        ChannelInfo channel = (ChannelInfo) obj;

        Object value = Settings2.valuesByIndex.getValue();
        String str = (String) ((Map) value).get(this.index);

        // This fallback requires a non-empty map, since next() throws NoSuchElementException on an
        // empty one.
        if (str == null) {
            // fall back to the first configured value
            Object value2 = Settings2.valuesByIndex.getValue();
            Object entry = ((Map) value2).entrySet().iterator().next();
            Map.Entry entry2 = (Map.Entry) entry;
            str = (String) entry2.getValue();
        }
        channel.resize = str;
        channel.resizeMode = channel.resize;

        return Unit.INSTANCE;
    }
}
