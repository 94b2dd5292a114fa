/*
 * Asks for the value of one custom HTTP attribute key. When a non-blank value is entered, it is
 * added to a copy of the given map, which is stored as a JSON object string in the entry's "http"
 * attribute, and all entries are saved. Cancel and blank input write nothing, and every path
 * returns to the HTTP attributes sheet.
 */
package app.channel.actions;

import app.core.AppGlobals;
import app.dialog.TextInputDialog;
import app.upnp.StringUtils;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONObject;

public final class ValueEditTask implements Runnable {
    private final Map attributes;
    private final StreamSettingsMenu menu;
    private final String key;

    public ValueEditTask(StreamSettingsMenu menu, String key, Map attributes) {
        this.key = key;
        this.menu = menu;
        this.attributes = attributes;
    }

    @Override
    public final void run() {
        String key = this.key;
        try {
            TextInputDialog dialog = new TextInputDialog(6, "Value [" + key + "]", false);
            StreamSettingsMenu settingsMenu = menu;
            dialog.showDialog(settingsMenu.activity, new Function0() {
                @Override
                public final Object invoke() {
                    settingsMenu.buildHttpSection();
                    return Unit.INSTANCE;
                }
            }, new Function1() {
                @Override
                public final Object invoke(Object o) {
                    // Input is trimmed, and empty or whitespace-only text counts as no change.
                    String s = StringUtils.trimToNull((String) o);
                    if (s == null) {
                        settingsMenu.buildHttpSection();
                    } else {
                        // The caller's map is copied, so it stays unchanged; an existing key gets
                        // its value replaced, e.g. ua=x followed by ua=y stores {"ua":"y"}.
                        Map map = new LinkedHashMap<>(attributes);
                        map.put(key, s);
                        settingsMenu.entry.attributes.put("http", new JSONObject(map).toString());
                        StreamSettingsMenu.commitSettings(null);
                        settingsMenu.buildHttpSection();
                    }
                    return Unit.INSTANCE;
                }
            });
        } catch (Exception e) {
            AppGlobals.logError(e, null);
        }
    }
}
