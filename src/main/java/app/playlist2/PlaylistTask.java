package app.playlist2;

import app.menu.ActionSheet;
import app.menu.MenuContext;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Kind 10: one category of a JSON playlist into the list (target the parser, context the reader).
 * Kind 21: the summary of a menu search result, the titles of the menus it sits under (path,
 * from the searched menu down) joined by " > ".
 */
public final class PlaylistTask implements Function1 {
    public final Object target;
    public final Object context;
    public final Object extra;
    public final int kind;

    public PlaylistTask(Object target, Object context, Object extra, int kind) {
        this.target = target;
        this.context = context;
        this.extra = extra;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        if (this.kind == 10) {
            // A JSON playlist's "categories" object, one member (id: name) per call.
            android.util.JsonReader reader = (android.util.JsonReader) this.context;
            try {
                if (reader.peek() == android.util.JsonToken.NULL) {
                    reader.nextNull();
                } else {
                    ((List) this.extra).add(new app.jsonlist.CategoryInfo((String) obj, reader.nextString()));
                }
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            return kotlin.Unit.INSTANCE;
        }
        MenuContext menuContext = obj instanceof MenuContext ? (MenuContext) obj : (MenuContext) this.context;
        StringBuilder sb = new StringBuilder();
        for (Object parent : (List) this.extra) {
            Function1<MenuContext, String> title = ((ActionSheet) parent).title;
            String text = title != null ? title.invoke(menuContext) : null;
            if (text == null || text.trim().isEmpty()) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append(" > ");
            }
            sb.append(text.trim());
        }
        return sb.toString();
    }
}
