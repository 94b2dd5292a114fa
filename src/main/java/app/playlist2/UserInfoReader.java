package app.playlist2;

import android.util.JsonReader;

import java.util.ArrayList;

import app.core.LazyValue;
import app.core.NoResult;
import app.functions.Callback;
import app.lang.ImportState;
import app.lang.Objects2;
import app.util.AppGlobals;
import app.util.JsonHelper;

public final class UserInfoReader implements Callback {
    public final int mode;
    public final JsonReader reader;
    public final ImportState target;

    public UserInfoReader(ImportState importState, JsonReader jsonReader, String str, int i) {
        this.mode = i;
        this.target = importState;
        this.reader = jsonReader;
    }

    public UserInfoReader(JsonReader jsonReader, ImportState importState) {
        this.mode = 2;
        this.reader = jsonReader;
        this.target = importState;
    }

    @Override
    public final Object accept(Object value) {
        switch (this.mode) {
            case 0:
                String name2 = (String) value;
                ImportState importState3 = this.target;
                JsonReader jsonReader3 = this.reader;
                if (Objects2.areEqual(name2, "url")) {
                    importState3.value = jsonReader3.nextString();
                } else {
                    jsonReader3.skipValue();
                }
                return NoResult.INSTANCE;
            case 1:
                String prop = (String) value;
                ImportState importState2 = this.target;
                JsonReader jsonReader2 = this.reader;
                switch (prop) {
                    case "status":
                        ((ApiClient.AccountInfo) importState2.value).status = jsonReader2.nextString();
                        break;
                    case "message":
                        ((ApiClient.AccountInfo) importState2.value).message = jsonReader2.nextString();
                        break;
                    case "username":
                        jsonReader2.nextString();
                        break;
                    case "password":
                        jsonReader2.nextString();
                        break;
                    case "auth":
                        ((ApiClient.AccountInfo) importState2.value).auth = Objects2.areEqual(jsonReader2.nextString(), "1");
                        break;
                    case "exp_date":
                        ((ApiClient.AccountInfo) importState2.value).expDate = jsonReader2.nextString();
                        break;
                    case "is_trial":
                        ((ApiClient.AccountInfo) importState2.value).isTrial = Objects2.areEqual(jsonReader2.nextString(), "1");
                        break;
                    case "allowed_output_formats":
                        ApiClient.AccountInfo accountInfo = (ApiClient.AccountInfo) importState2.value;
                        LazyValue lazy4 = JsonHelper.lazyInstance;
                        ArrayList arrayList = new ArrayList();
                        jsonReader2.beginArray();
                        while (jsonReader2.hasNext()) {
                            arrayList.add(jsonReader2.nextString());
                        }
                        jsonReader2.endArray();
                        accountInfo.allowedOutputFormats = arrayList;
                        break;
                    case "max_connections":
                        ((ApiClient.AccountInfo) importState2.value).maxConnections = jsonReader2.nextInt();
                        break;
                    default:
                        jsonReader2.skipValue();
                        break;
                }
                return NoResult.INSTANCE;
            default:
                String name = (String) value;
                ImportState importState = this.target;
                JsonReader jsonReader = this.reader;
                if (Objects2.areEqual(name, "user_info")) {
                    LazyValue lazy = JsonHelper.lazyInstance;
                    JsonHelper.readObject(jsonReader, new UserInfoReader(importState, jsonReader, name, 1));
                } else if (Objects2.areEqual(name, "server_info")) {
                    LazyValue lazy2 = JsonHelper.lazyInstance;
                    JsonHelper.readObject(jsonReader, new ServerInfoParser(importState, jsonReader, name));
                } else {
                    LazyValue lazy3 = AppGlobals.lazyInstance;
                    jsonReader.skipValue();
                }
                return NoResult.INSTANCE;
        }
    }
}
