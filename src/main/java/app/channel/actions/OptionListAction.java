/*
 * Opens a picker over a map of option keys to labels for a StreamSettingsMenu and wires each row
 * to an OptionSelectAction that gets the row's key and the preference key.
 */
package app.channel.actions;

import app.dialog.ActionSheet;
import app.playlist2.ContextWrapperAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;


import java.util.Map;
import java.util.Set;

public final class OptionListAction implements Function0 {
    public final String title;
    public final Map options;
    public final StreamSettingsMenu owner;
    public final String selected;
    public final boolean multiSelect;
    public final String prefKey;

    public OptionListAction(String str, Map map, StreamSettingsMenu streamSettingsMenu, String str2, boolean z, String str3) {
        this.title = str;
        this.options = map;
        this.owner = streamSettingsMenu;
        this.selected = str2;
        this.multiSelect = z;
        this.prefKey = str3;
    }

    @Override
    public final Object invoke() {
        StreamSettingsMenu streamSettingsMenu;
        ActionSheet actionSheet = new ActionSheet(4, new ContextWrapperAction(7, streamSettingsMenu = this.owner), title, false);
        // Rows follow the map's own iteration order; the value is the shown label while the key is
        // what gets passed on.
        for (Map.Entry entry : (Set<Map.Entry>) options.entrySet()) {
            String key = (String) entry.getKey();
            String value = (String) entry.getValue();
            // Null-safe comparison: only the row whose key equals selected is checked, and a null
            // selected checks no row with a non-null key.
            Boolean checked = Intrinsics.areEqual(key, selected);
            OptionSelectAction action = new OptionSelectAction(key, streamSettingsMenu, prefKey, 1);
            // multiSelect is passed unchanged to every row.
            ActionSheet.addItem(actionSheet, value, null, null, false, multiSelect, null, null, null, null, checked, false, null, null, null, false, action,
                    64494);
        }
        actionSheet.show(streamSettingsMenu.activity);
        return Unit.INSTANCE;
    }
}
