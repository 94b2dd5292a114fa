/*
 * Sets the checked state of an ActionSheet item from the owner's attributes: kind 0 checks it when
 * the attribute named by key is "1", any other kind checks it when it is not, so a missing
 * attribute shows unchecked for kind 0 and checked for the rest.
 */
package app.channel.actions;

import app.dialog.ActionSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;


public final class ToggleStateAction implements Function1 {
    public final int kind;
    public final StreamSettingsMenu owner;
    public final String key;

    public ToggleStateAction(StreamSettingsMenu streamSettingsMenu, String str, int i) {
        this.kind = i;
        this.owner = streamSettingsMenu;
        this.key = str;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = kind;
        ActionSheet.ActionItem actionItem = (ActionSheet.ActionItem) obj;
        switch (i) {
            case 0:
                actionItem.setChecked(Intrinsics.areEqual(owner.settings.attributes.get(key), "1"));
                return Unit.INSTANCE;
            default:
                actionItem.setChecked(!Intrinsics.areEqual(owner.settings.attributes.get(key), "1"));
                return Unit.INSTANCE;
        }
    }
}
