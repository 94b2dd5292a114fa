package app.menu;

import kotlin.jvm.functions.Function1;

/** A settings row that runs an action when chosen: its label and the action. */
public final class ActionItem extends ActionSheet {
    public ActionItem(Function1 label, Function1 onSelect) {
        super(false, label, null, null, null, null, null, null, null, null, null, null, null, null, onSelect, null, false, null, false, false, false, 4177917);
    }
}
