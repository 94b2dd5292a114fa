package app.menu;
import kotlin.jvm.functions.Function1;

public final class CheckableItem extends ActionSheet {
    /**
     * Uses SettingsActions(10) as the checked-state provider.
     */
    public CheckableItem(Function1 label) {
        this(label, new SettingsActions(10));
    }

    public CheckableItem(Function1<? super MenuContext, String> label, Function1<? super MenuContext, Boolean> checked) {
        // The first argument true makes this entry checkable.
        super(true, label, null, null, null, null, null, null, null, null, null, null, checked, null, null, null, false, null, false, false, false, 4190204);
    }
}
