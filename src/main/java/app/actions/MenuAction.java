/*
 * Drives the per-channel item menu, chosen by kind. Kind 0 puts kind 2 behind the parental-code
 * gate. Kind 2 builds and shows an ActionSheet of channel options unless child mode is on, with
 * one item chosen by the hidden flag, an optional pair chosen by the restricted flag, and an
 * optional child item. Kinds 1, 3, 4, 5 and the default hand off to ItemMenu. The three callbacks
 * onSuccess, onCancel and onSelect are carried unchanged into every next step and menu, so the
 * caller's handlers survive the hop through the gate and the sheet.
 */
package app.actions;

import android.app.Activity;

import app.channel.actions.UiUtils;
import app.dialog.ActionSheet;
import app.epg.ChannelAction;
import app.epg.ChannelInfo;
import app.epg.ChildModeGuard;
import app.epg.ParentalRestriction;
import app.epg.model.Channel;
import app.menu.Settings2;
import app.tasks.BackgroundTask;
import app.tasks.CallbackRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import studio.daldefen.ottnavigator.BaseApplication;

public final class MenuAction implements Function0 {
    public final int kind;
    public final Channel info;
    public final Activity activity;
    public final Function0 onSuccess;
    public final Function1 onCancel;
    public final Function1 onSelect;

    public MenuAction(Channel info, Activity activity, Function0 onSuccess, Function1 onCancel, Function1 onSelect, int kind) {
        this.kind = kind;
        this.info = info;
        this.activity = activity;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        Function0 onSuccess = this.onSuccess;
        Activity activity = this.activity;
        Channel info = this.info;
        Function1 onSelect = this.onSelect;
        Function1 onCancel = this.onCancel;
        switch (kind) {
            case 0: {
                // The next stage is kind 2, the sheet builder, reached either directly or through
                // the code prompt.
                MenuAction next = new MenuAction(info, activity, onSuccess, onCancel, onSelect, 2);
                // Ask for the parental code first when channel editing is restricted
                if (Settings2.ChannelRestrictEdit.getBoolean(true)) {
                    if (BaseApplication.instance.shouldShowAd()) {
                        ParentalRestriction restriction = ParentalRestriction.instance;
                        if (ParentalRestriction.isRestrictExpired(2)) {
                            UiUtils uiUtils = UiUtils.INSTANCE;
                            UiUtils.showMessageSafely(activity, BaseApplication.instance.getString(2131951977), null);
                            ParentalRestriction.showCodePrompt(activity, 2, true, new CallbackRunnable(next, 6));
                        } else {
                            next.invoke();
                        }
                    } else {
                        next.invoke();
                    }
                } else {
                    next.invoke();
                }
                return Unit.INSTANCE;
            }
            case 1:
                // Hands all five values to ItemMenu.openMenuGuarded unchanged.
                ItemMenu.openMenuGuarded(info, activity, onSuccess, onCancel, onSelect);
                return Unit.INSTANCE;
            case 2: {
                Channel channel = this.info;
                // With a null channel, kind 2 shows nothing and still returns Unit.
                if (channel != null) {
                    // Child mode is read from Settings2.ChildMode (default true) only while
                    // ChildModeGuard.childModeCache is null; once stored, later calls use the
                    // cached value without reading the setting.
                    Boolean cached = ChildModeGuard.childModeCache;
                    boolean childMode;
                    if (cached != null) {
                        childMode = cached;
                    } else {
                        childMode = Settings2.ChildMode.getBoolean(true);
                        ChildModeGuard.childModeCache = childMode;
                        // share receives the value that was just cached.
                        ChildModeGuard.share(ChildModeGuard.childModeCache);
                    }
                    // In child mode no sheet is built or shown.
                    if (!childMode) {
                        String title = channel.displayName;
                        // The sheet's close handler is kind 5 of this class, which calls
                        // ItemMenu.buildMenu with the same channel, activity and callbacks.
                        MenuAction onClose = new MenuAction(channel, this.activity, this.onSuccess, this.onCancel, this.onSelect, 5);
                        ActionSheet sheet = new ActionSheet(4, onClose, title, false);
                        ChannelInfo entry = channel.getChannelEntry();
                        Boolean hidden = entry.hidden;
                        Boolean yes = Boolean.TRUE;
                        // hidden is a nullable Boolean; only an explicit TRUE selects the
                        // ReaderCallback kind 1 item, while null and FALSE both select the
                        // BackgroundTask item.
                        if (Intrinsics.areEqual(hidden, yes)) {
                            ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131951905), null, null, false,
                                    true, null, 1743, null, null, null, false, null, null, null, false,
                                    new ReaderCallback(channel, 1), 65454);
                        } else {
                            ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131951918), null, null, false,
                                    true, null, 1742, null, null, null, false, null, null, null, false,
                                    new BackgroundTask(channel, this.activity, this.onSuccess), 65454);
                        }
                        ParentalRestriction restriction = ParentalRestriction.instance;
                        // The restriction item is added only when a parental code exists.
                        // entry.restricted exactly TRUE gives the RestrictedChannelAction item;
                        // null or FALSE gives the ReaderCallback kind 2 item.
                        if (ParentalRestriction.hasRestrictCode()) {
                            if (Intrinsics.areEqual(entry.restricted, yes)) {
                                ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131951900), null, null,
                                        false, false, null, 777, null, null, null, false, null, null, null, false,
                                        new RestrictedChannelAction(channel, this.activity), 65470);
                            } else {
                                ActionSheet.addItem(sheet, BaseApplication.instance.getString(2131951902), null, null,
                                        false, false, null, 776, null, null, null, false, null, null, null, false,
                                        new ReaderCallback(channel, 2), 65470);
                            }
                        }
                        // The child item is added only when ChildCode differs from its default.
                        // Whether entry.child, re-read through getChannelEntry, is exactly TRUE is
                        // passed into addItem as isChild.
                        if (!Settings2.ChildCode.isDefault()) {
                            String label = BaseApplication.instance.getString(2131951903);
                            boolean isChild = Intrinsics.areEqual(channel.getChannelEntry().child, yes);
                            ActionSheet.addItem(sheet, label, null, new ChannelAction(channel, 1), false, true, null,
                                    1677, null, null, isChild, false, null, null, null, false,
                                    new ReaderCallback(channel, 3), 64426);
                        }
                        // The sheet is shown only after every item has been added.
                        sheet.show(this.activity);
                    }
                }
                return Unit.INSTANCE;
            }
            // Kinds 3, 4 and 5 make the same buildMenu call; kind 5 is the sheet's close handler
            // set up in kind 2.
            case 3:
                ItemMenu.buildMenu(info, activity, onSuccess, onCancel, onSelect);
                return Unit.INSTANCE;
            case 4:
                ItemMenu.buildMenu(info, activity, onSuccess, onCancel, onSelect);
                return Unit.INSTANCE;
            case 5:
                ItemMenu.buildMenu(info, activity, onSuccess, onCancel, onSelect);
                return Unit.INSTANCE;
            default:
                // Any kind not matched above, such as a negative one or 6 and up, opens the menu
                // through openMenu.
                ItemMenu.openMenu(info, activity, onSuccess, onCancel, onSelect);
                return Unit.INSTANCE;
        }
    }

    public MenuAction(Activity activity, Channel info, Function0 onSuccess, Function1 onCancel, Function1 onSelect, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.info = info;
        this.onSuccess = onSuccess;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
    }
}
