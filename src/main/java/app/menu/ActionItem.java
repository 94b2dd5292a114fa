package app.menu;

import kotlin.jvm.functions.Function1;

/** A settings header row: its label and its visibility (as CheckableItem's two-argument form takes them). */
public final class ActionItem extends ActionSheet {
    public ActionItem(Function1 label, Function1 visibility) {
        super(true, label, null, null, null, null, null, null, null, null, null, null, visibility, null, null, null, false, null, false, false, false, 4190204);
    }
}
