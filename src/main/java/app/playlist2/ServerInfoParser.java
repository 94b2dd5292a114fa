/*
 * Serves as a per-field callback during a JSON object walk: invoke receives each field name and
 * must consume exactly that field's value from the shared JsonReader. Kind 0 hands the live and
 * rec sections to a StreamSectionParser working on the same state. Kind 1 copies server settings
 * into the ContentApi.RequestOptions held in state.element. The constructor used picks the kind.
 */
package app.playlist2;

import android.util.JsonReader;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.util.JsonHelper;

public final class ServerInfoParser implements Function1 {
    public final int kind;
    public final JsonReader reader;
    public final Ref.ObjectRef state;

    /** For callers holding the state in a ValueHolder: reads into its ObjectRef. */
    public ServerInfoParser(JsonReader reader, app.refs.ValueHolder holder) {
        // Shares the holder's ObjectRef, so parsed results land in holder.ref.
        this(reader, holder.ref);
    }

    public ServerInfoParser(JsonReader reader, Ref.ObjectRef state) {
        this.kind = 0;
        this.reader = reader;
        this.state = state;
    }

    @Override
    public final Object invoke(Object payload) {
        try {
            JsonReader jsonReader;
            Ref.ObjectRef importResult;
            int i = this.kind;
            String key = (String) payload;
            switch (i) {
                case 0:
                    // Only live and rec are parsed as nested objects, both with the same state and
                    // with the key passed along. Every other value is skipped so the reader stays
                    // positioned on the next field name.
                    if (Intrinsics.areEqual(key, "live")
                            || Intrinsics.areEqual(key, "rec")) {
                        jsonReader = reader;
                        importResult = this.state;
                        JsonHelper.readObject(jsonReader, new StreamSectionParser(importResult, jsonReader, key, 0));
                    } else {
                        reader.skipValue();
                    }

                    return Unit.INSTANCE;
                default:
                    jsonReader = reader;
                    // state.element must already hold a ContentApi.RequestOptions; each handled
                    // key below casts it.
                    importResult = state;
                    // Each handled key reads one string value. An unknown key is skipped, because
                    // leaving its value unread would make reading the next field name fail.
                    switch (key) {
                        case "timezone":
                            ((ContentApi.RequestOptions) importResult.element).timezone = jsonReader.nextString();
                            break;
                        case "server_protocol":
                            ((ContentApi.RequestOptions) importResult.element).protocol = jsonReader.nextString();
                            break;
                        case "url":
                            ((ContentApi.RequestOptions) importResult.element).host = jsonReader.nextString();
                            break;
                        // The xui value is read only to advance the reader; nothing is stored.
                        case "xui":
                            JsonHelper.readValue(jsonReader);
                            ((ContentApi.RequestOptions) importResult.element).getClass();
                            break;
                        case "port":
                            ((ContentApi.RequestOptions) importResult.element).port = jsonReader.nextString();
                            break;
                        case "https_port":
                            ((ContentApi.RequestOptions) importResult.element).httpsPort = jsonReader.nextString();
                            break;
                        default:
                            jsonReader.skipValue();
                            break;
                    }

                    return Unit.INSTANCE;
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Selects kind 1, the server-settings reader.
     */
    public ServerInfoParser(Ref.ObjectRef state, JsonReader reader, String key) {
        this.kind = 1;
        this.state = state;
        this.reader = reader;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
