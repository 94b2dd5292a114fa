/*
 * Deferred callback for one StreamSettingsMenu setting, keyed by value. State 0 opens a text input
 * prefilled with the stored value for that key. Any other state stores item as the new value,
 * commits the settings and rebuilds the menu.
 */
package app.channel.actions;

import app.playlist2.ContextWrapperAction;

import app.dialog.TextInputDialog;

import app.guide.ActionHandler;

import app.core.CacheMap;

import app.upnp.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoadTask implements Function0 {
    public final String item;
    /**
     * Only 0 is matched explicitly; every other value takes the store path.
     */
    public final int state;
    public final StreamSettingsMenu target;
    public final String value;

    public LoadTask(String str, StreamSettingsMenu streamSettingsMenu, String str2, int i) {
        this.state = i;
        this.item = str;
        this.target = streamSettingsMenu;
        this.value = str2;
    }

    @Override // f5.a_2
    public final Object invoke() {
        switch (this.state) {
            case 0:
                TextInputDialog dialog = new TextInputDialog(6, this.item, false);
                StreamSettingsMenu streamSettingsMenu = this.target;
                CacheMap<String, String> values = streamSettingsMenu.settings.values;
                String key = this.value;
                // A key with no stored value gives null to setText.
                TextInputDialog.setText(dialog, values.get(key), null, 2);
                dialog.open(streamSettingsMenu.activity, new ContextWrapperAction(8, streamSettingsMenu), new ActionHandler(streamSettingsMenu, 3, key));
                return Unit.INSTANCE;
            default:
                String trimmed = StringUtils.trimToNull(this.item);
                StreamSettingsMenu streamSettingsMenu2 = this.target;
                String str = this.value;
                if (trimmed == null) {
                    // A blank or null item clears the setting by storing null. Otherwise the item
                    // is stored as given, not its trimmed form.
                    streamSettingsMenu2.settings.values.put(str, null);
                } else {
                    streamSettingsMenu2.settings.values.put(str, this.item);
                }
                // The save comes before buildMenu so the rebuilt menu reads the value just
                // written.
                StreamSettingsMenu.commitSettingsQuietly(streamSettingsMenu2);
                streamSettingsMenu2.buildMenu();
                return Unit.INSTANCE;
        }
    }
}
