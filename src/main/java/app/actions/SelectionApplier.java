package app.actions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Applies the result of a group's channel multi-select dialog (selected, unselected) to one flag,
 * then runs the callback: mode 0 the hidden flag, 1 the child lock, 2 the restricted flag.
 * These are ChannelFlagUpdater's kinds 0, 1 and 2, which does the work; GroupActionTask and
 * MenuActionTask use this name.
 */
public final class SelectionApplier implements Function2 {
    public final ChannelFlagUpdater updater;

    public SelectionApplier(Function0 callback, int mode) {
        this.updater = new ChannelFlagUpdater(callback, mode);
    }

    @Override
    public final Object invoke(Object selected, Object unselected) {
        return this.updater.invoke(selected, unselected);
    }
}
