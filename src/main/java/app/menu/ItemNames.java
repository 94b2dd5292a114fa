package app.menu;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/** A user EPG row's click: the sheet of ConfirmDialogTask kind 0 for that entry (add to my / global channels). */
public final class ItemNames implements Function0<Unit> {
    public final ConfirmDialogTask task;

    public ItemNames(MenuContext menuContext, String epg, ArrayList epgs) {
        this.task = new ConfirmDialogTask(menuContext, epg, epgs);
    }

    @Override
    public Unit invoke() {
        task.invoke();
        return Unit.INSTANCE;
    }
}
