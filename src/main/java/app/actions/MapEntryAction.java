package app.actions;

import app.channel.actions.StreamSettingsMenu;
import app.channel.actions.ValueEditTask;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * A row of the custom HTTP attributes sheet: picking it asks for a new value of that key
 * (kind 26, the only one made). attributes is the map the sheet was built from.
 */
public final class MapEntryAction implements Function0<Unit> {
    public final Map attributes;
    public final StreamSettingsMenu menu;
    public final Map.Entry entry;
    public final int kind;

    public MapEntryAction(Map attributes, StreamSettingsMenu menu, Map.Entry entry, int kind) {
        this.attributes = attributes;
        this.menu = menu;
        this.entry = entry;
        this.kind = kind;
    }

    @Override
    public final Unit invoke() {
        new ValueEditTask(menu, (String) entry.getKey(), attributes).run();
        return Unit.INSTANCE;
    }
}
