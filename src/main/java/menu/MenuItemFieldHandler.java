package menu;

import android.util.JsonReader;

import app.tasks.JsonFieldHandler;
import kotlin.jvm.functions.Function1;

/** Reads one submenu child's JSON object: JsonFieldHandler kind 9 for that item. */
public final class MenuItemFieldHandler implements Function1 {
    public final JsonFieldHandler handler;

    public MenuItemFieldHandler(MenuItem item, JsonReader reader, String extra, String fieldName) {
        this.handler = new JsonFieldHandler(item, reader, extra, 9);
    }

    @Override
    public final Object invoke(Object name) {
        return handler.invoke(name);
    }
}
