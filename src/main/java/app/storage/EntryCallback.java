package app.storage;

import app.upnp.StringUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


import app.core.AppGlobals;


import org.json.JSONObject;

public final class EntryCallback implements Function1 {
    public final int mode;
    public final JSONObject json;
    public final Flag flag;

    public EntryCallback(JSONObject json, Flag flag) {
        this.mode = 0;
        this.json = json;
        this.flag = flag;
    }

    @Override
    public Object invoke(Object obj) {
        switch (mode) {
            case 0: {
                // Copies the flag's value for the given profile from the JSON into storage
                JSONObject json = this.json;
                String profile = (String) obj;
                try {
                    String value = StringUtils.trimToNull(json.optString(Intrinsics.areEqual(profile, "<none>") ? flag.key : "PS" + profile + "/" + flag.key));
                    // A null result is not stored, so it leaves the stored value unchanged rather
                    // than clearing it.
                    if (value != null) {
                        DbCache.putPage(flag, value, profile);
                    }
                } catch (Exception e) {
                    // The exception is logged and Unit still returned, so the failure stays inside
                    // this call.
                    AppGlobals.logError(e, null);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Copies the flag's stored value for the given profile into the JSON
                Flag flag = this.flag;
                JSONObject json = this.json;
                String profile = (String) obj;
                try {
                    String storedPage = DbCache.getStoredPage(flag, profile);
                    // Nothing is put when no value is stored, leaving the key absent from the
                    // JSON.
                    if (storedPage != null) {
                        json.put(Intrinsics.areEqual(profile, "<none>") ? flag.key : "PS" + profile + "/" + flag.key, storedPage);
                    }
                } catch (Exception e) {
                    AppGlobals.logError(e, null);
                }
                return Unit.INSTANCE;
            }
        }
    }

    /** Copies the value for one profile ("<none>": the shared value); the same as invoke. */
    public final Object add(Object profile) {
        return invoke(profile);
    }

    public EntryCallback(Flag flag, JSONObject json) {
        this.mode = 1;
        this.flag = flag;
        this.json = json;
    }
}
