package app.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** ActionSheet under the name the remote-key menu builds its choice sheet by. */
public class OptionDialog extends ActionSheet {
    public OptionDialog(int defaults, Function0<Unit> callback, String title, boolean closable) {
        super(defaults, callback, title, closable);
    }
}
