package app.dialog;

import java.util.Map;

import app.channel.actions.StreamSettingsMenu;
import app.upnp.StringUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * A settings-sheet item that asks for a key first. Kind 13 adds a custom HTTP attribute to a
 * playlist: the key is typed in, then its value is asked for (ValueEditTask); cancelling or a
 * blank key reopens the HTTP section.
 */
public final class IndexedAction implements Function0 {
    public final StreamSettingsMenu menu;
    public final int kind;
    public final Map attributes;

    public IndexedAction(StreamSettingsMenu menu, int kind, Map attributes) {
        this.menu = menu;
        this.kind = kind;
        this.attributes = attributes;
    }

    @Override
    public final Object invoke() {
        StreamSettingsMenu menu = this.menu;
        Map attributes = this.attributes;
        TextInputDialog dialog = new TextInputDialog(6, "Key", false);
        dialog.showDialog(menu.activity, new Function0() {
            @Override
            public final Object invoke() {
                menu.buildHttpSection();
                return Unit.INSTANCE;
            }
        }, new Function1() {
            @Override
            public final Object invoke(Object o) {
                String key = StringUtils.trimToNull((String) o);
                if (key == null) {
                    menu.buildHttpSection();
                } else {
                    new StreamSettingsMenu.ApplyTask(menu, key, attributes).run();
                }
                return Unit.INSTANCE;
            }
        });
        return Unit.INSTANCE;
    }
}
