/*
 * Defines a JsonField whose writer is StringFieldCodec mode 0 and whose reader is IntFieldCodec
 * mode 0.
 */
package app.epg;

public final class StringFieldSpec extends JsonField {

    public StringFieldSpec(String str) {
        super(str, new StringFieldCodec(str, 0), new IntFieldCodec(str, 0));
    }

}
