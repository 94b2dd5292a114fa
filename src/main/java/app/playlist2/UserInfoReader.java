/*
 * Per-property callback that reads an account response into a shared Kotlin ObjectRef, dispatching
 * on mode. Mode 2 is the entry point chosen by the two-argument constructors. It routes
 * "user_info" to a nested instance in mode 1 and "server_info" to ServerInfoParser, and both share
 * the same ref. Mode 1 copies account fields into the ContentApi.RequestOptions held in the ref,
 * and mode 0 replaces the ref's value with a "url" string. The ref must already hold a
 * RequestOptions before mode 1 runs, because each field write casts it.
 */
package app.playlist2;

import android.util.JsonReader;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.core.NoResult;
import app.core.AppGlobals;
import app.util.JsonHelper;

public final class UserInfoReader implements Function1 {
    public final int mode;
    public final JsonReader reader;
    /**
     * Shared with the nested readers, so every level of the response writes into the same ref.
     */
    public final Ref.ObjectRef target;

    /**
     * The string argument is not stored; the mode comes from i.
     */
    public UserInfoReader(Ref.ObjectRef importState, JsonReader jsonReader, String str, int i) {
        this.mode = i;
        this.target = importState;
        this.reader = jsonReader;
    }

    /** For callers holding the state in a ValueHolder: reads into its ObjectRef. */
    public UserInfoReader(JsonReader reader, app.refs.ValueHolder holder) {
        // Uses the holder's ref as the shared target, so results land in holder.ref.element.
        this(reader, holder.ref);
    }

    public UserInfoReader(JsonReader jsonReader, Ref.ObjectRef importState) {
        this.mode = 2;
        this.reader = jsonReader;
        this.target = importState;
    }

    /**
     * Unknown property names are skipped in every mode, which keeps the reader aligned when the
     * response carries extra fields.
     */
    @Override
    public final Object invoke(Object value) {
        try {
        switch (this.mode) {
            case 0:
                String name2 = (String) value;
                Ref.ObjectRef importState3 = this.target;
                JsonReader jsonReader3 = this.reader;
                if (Intrinsics.areEqual(name2, "url")) {
                    // Replaces whatever the ref held, so when url appears more than once the last
                    // occurrence wins.
                    importState3.element = jsonReader3.nextString();
                } else {
                    jsonReader3.skipValue();
                }
                return NoResult.INSTANCE;
            case 1:
                String prop = (String) value;
                Ref.ObjectRef importState2 = this.target;
                JsonReader jsonReader2 = this.reader;
                switch (prop) {
                    // Each field is written straight into the object in the ref; fields absent
                    // from the response keep their previous values.
                    case "status":
                        ((ContentApi.RequestOptions) importState2.element).status = jsonReader2.nextString();
                        break;
                    case "message":
                        ((ContentApi.RequestOptions) importState2.element).message = jsonReader2.nextString();
                        break;
                    case "username":
                        // The value is read and discarded only to move the reader past it;
                        // credentials from the response are not kept.
                        jsonReader2.nextString();
                        break;
                    case "password":
                        jsonReader2.nextString();
                        break;
                    // The flag is true only when the value reads as the text 1; any other text,
                    // such as "0" or "yes", gives false. The same rule applies to is_trial.
                    case "auth":
                        ((ContentApi.RequestOptions) importState2.element).authorized = Intrinsics.areEqual(jsonReader2.nextString(), "1");
                        break;
                    case "exp_date":
                        ((ContentApi.RequestOptions) importState2.element).expDate = jsonReader2.nextString();
                        break;
                    case "is_trial":
                        ((ContentApi.RequestOptions) importState2.element).trial = Intrinsics.areEqual(jsonReader2.nextString(), "1");
                        break;
                    case "allowed_output_formats":
                        ContentApi.RequestOptions accountInfo = (ContentApi.RequestOptions) importState2.element;
                        Lazy lazy4 = JsonHelper.lazyInstance;
                        // A fresh list replaces formats each time the key appears, so values from
                        // repeated keys are not merged.
                        ArrayList arrayList = new ArrayList();
                        jsonReader2.beginArray();
                        while (jsonReader2.hasNext()) {
                            arrayList.add(jsonReader2.nextString());
                        }
                        jsonReader2.endArray();
                        accountInfo.formats = arrayList;
                        break;
                    case "max_connections":
                        ((ContentApi.RequestOptions) importState2.element).maxConnections = jsonReader2.nextInt();
                        break;
                    default:
                        jsonReader2.skipValue();
                        break;
                }
                return NoResult.INSTANCE;
            default:
                String name = (String) value;
                Ref.ObjectRef importState = this.target;
                JsonReader jsonReader = this.reader;
                if (Intrinsics.areEqual(name, "user_info")) {
                    Lazy lazy = JsonHelper.lazyInstance;
                    // The nested reader gets this same ref, so user_info fields are written into
                    // the RequestOptions already stored there.
                    JsonHelper.readObject(jsonReader, new UserInfoReader(importState, jsonReader, name, 1));
                } else if (Intrinsics.areEqual(name, "server_info")) {
                    Lazy lazy2 = JsonHelper.lazyInstance;
                    JsonHelper.readObject(jsonReader, new ServerInfoParser(importState, jsonReader, name));
                } else {
                    Lazy lazy3 = AppGlobals.mainHandler;
                    jsonReader.skipValue();
                }
                return NoResult.INSTANCE;
        }
        } catch (java.io.IOException e) {
            // the Kotlin code passes the reader's failure on unchecked
            throw new java.io.UncheckedIOException(e);
        }
    }
}
