package browse;

import java.util.Map;

import app.channel.actions.StreamSettingsMenu;
import app.upnp.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The typed name of a new custom HTTP attribute of a playlist entry (app.dialog.ActionTask kind
 * 13): as the HTTP section's own add item does (IndexedAction), a blank name reopens the section,
 * any other asks for the value (StreamSettingsMenu.ApplyTask). Written from that caller; kind 2 is
 * the only one it makes.
 */
public final class MenuActionHandler implements Function1 {
    public final StreamSettingsMenu menu;
    public final int kind;
    public final Map attributes;

    public MenuActionHandler(StreamSettingsMenu menu, int kind, Map attributes) {
        this.menu = menu;
        this.kind = kind;
        this.attributes = attributes;
    }

    @Override
    public final Object invoke(Object text) {
        String key = StringUtils.trimToNull((String) text);
        if (key == null) {
            this.menu.buildHttpSection();
        } else {
            new StreamSettingsMenu.ApplyTask(this.menu, key, this.attributes).run();
        }
        return Unit.INSTANCE;
    }
}
