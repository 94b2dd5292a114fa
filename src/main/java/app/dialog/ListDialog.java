package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ActionSheet under the name the studio's slot list builds it by. */
public class ListDialog extends ActionSheet {
    public ListDialog(int defaults, Function0<Unit> callback, String title, boolean closable) {
        super(defaults, callback, title, closable);
    }
}
