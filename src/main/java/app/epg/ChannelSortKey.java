/*
 * JsonField for the given key, with an int codec and a string codec both made for that key.
 */
package app.epg;

public final class ChannelSortKey extends JsonField {
    public ChannelSortKey(String str) {
        super(str, new IntFieldCodec(str, 1), new StringFieldCodec(str, 1));
    }
}
