package app.channel.actions;

import Z6.ActionSheet;

import T4.Unit;

import g5.Objects2;
import f5.Consumer;

/**
 * Sets an item's checked state from the attribute named by key. Kind 0 checks it on "1". Any other
 * kind checks it when the attribute is missing or not "1".
 */
public final class ToggleStateAction implements Consumer {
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
                actionItem.setChecked(Objects2.areEqual(owner.settings.attributes.get(key), "1"));
                return Unit.INSTANCE;
            default:
                actionItem.setChecked(!Objects2.areEqual(owner.settings.attributes.get(key), "1"));
                return Unit.INSTANCE;
        }
    }
}
