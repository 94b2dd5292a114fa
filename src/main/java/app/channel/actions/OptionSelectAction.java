package app.channel.actions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A choice of a playlist attribute's option list (kind 1): the key is stored under the attribute,
 * the "" key clearing it, the playlists are saved and the settings menu comes back.
 */
public final class OptionSelectAction implements Function0 {
    public final String key;
    public final StreamSettingsMenu menu;
    public final String attrKey;
    public final int kind;

    public OptionSelectAction(String key, StreamSettingsMenu menu, String attrKey, int kind) {
        this.key = key;
        this.menu = menu;
        this.attrKey = attrKey;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The unset state is listed under the "" key, so choosing it removes the attribute.
        this.menu.entry.attributes.put(this.attrKey, this.key.isEmpty() ? null : this.key);
        StreamSettingsMenu.commitSettings(null);
        this.menu.buildMenu();
        return Unit.INSTANCE;
    }
}
