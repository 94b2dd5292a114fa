/*
 * Starts one of several UI actions when invoked as a Kotlin no-argument callback, carrying up to
 * five untyped values and a kind code and casting the values back inside invoke. The actions are
 * checking a playlist entry's provider, opening a time zone picker, opening an app selection
 * dialog, showing a text input dialog for a channel group, and building menu entries. Each typed
 * constructor fixes its own kind and slot layout. The generic constructor stores kind and slots as
 * given, so its caller must pass objects of the types the chosen case casts to.
 */
package app.epg;

import android.app.Activity;
import android.os.Handler;

import java.util.List;
import java.util.Map;

import app.actions.FavoritesMenuAction;
import app.cast.PlaylistStore;
import app.cast.StreamSource;
import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.dialog.ActionSheet;
import app.dialog.TextInputDialog;
import app.epg.model.ChannelGroup;
import app.menu.MenuBuilder;
import app.menu.MenuContext;
import app.menu.MenuItems;
import app.menu.Settings2;
import app.playlist2.ChannelAction;
import app.playlist2.ChannelParser;
import app.storage.Flag;
import app.upnp.AppUtils;
import app.core.AppGlobals;
import app.core.DelayedAction;
import studio.daldefen.ottnavigator.BaseApplication;

public final class MultiTask implements Function0 {
    public final int kind;
    public final Object spare1;
    public final Object spare2;
    public final Object spare3;
    public final Object spare4;
    public final Object spare5;

    public MultiTask(ChannelGroup group, Activity activity, List list, Function0 callback, String title) {
        this.kind = 3;
        this.spare1 = group;
        this.spare2 = activity;
        this.spare3 = list;
        this.spare4 = callback;
        this.spare5 = title;
    }

    @Override
    public final Object invoke() {
        Object obj = this.spare1;
        Object obj2 = this.spare2;
        Object obj3 = this.spare3;
        Object obj4 = this.spare4;
        Object obj5 = this.spare5;

        switch (this.kind) {
            case 0: {
                // Kind 0 slots: spare1 holds the playlist entry, spare5 the string given to
                // canHandle, spare3 the consumer, spare4 an optional callback and spare2 a
                // PinDialogs.
                PlaylistStore.Entry entry = (PlaylistStore.Entry) obj;
                StreamSource streamSource = entry.provider;

                if (streamSource == null) {
                    streamSource = null;
                }
                if (streamSource.canHandle((String) obj5)) {
                    Lazy lazy = AppGlobals.mainHandler;
                    // millis is always -1, so the runnable is posted at once and the postDelayed
                    // branch is not taken.
                    long millis = Integer.valueOf(-1).longValue();
                    Function1 consumer = (Function1) obj3;

                    Runnable runnable = new CallbackRunner(consumer, entry);
                    if (millis <= 0) {
                        ((Handler) AppGlobals.mainHandler.getValue()).post(runnable);
                    } else {
                        ((Handler) AppGlobals.mainHandler.getValue()).postDelayed(runnable, millis);
                    }
                } else {
                    PlaylistStore store = PlaylistStore.INSTANCE;
                    Settings2.prefsWriter.getClass();
                    // When the provider rejects the string, the entry is removed from the store
                    // and the optional callback runs; without a callback, a message is shown on
                    // the PinDialogs activity.
                    store.removeEntry(entry, Settings2.prefsWriter.defaultValue());
                    Function0 callback = (Function0) obj4;
                    if (callback != null) {
                        callback.invoke();
                    } else {
                        UiUtils uiUtils = UiUtils.INSTANCE;
                        UiUtils.showMessageSafely(((PinDialogs) obj2).activity, BaseApplication.instance.getString(2131951991), null);
                    }
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 callback = (Function0) obj4;
                Function2 action = (Function2) obj3;
                AppUtils.showTimeZonePicker((Activity) obj, (DelayedAction) obj2, (String) obj5, callback, action);
                return Unit.INSTANCE;
            }
            case 2: {
                UiUtils uiUtils = UiUtils.INSTANCE;
                Function0 callback = (Function0) obj4;
                // The object in spare4 serves both as the dialog callback and as the favorites
                // action, so it must be a FavoritesMenuAction that also implements Function0.
                FavoritesMenuAction favoritesAction = (FavoritesMenuAction) callback;
                Lazy lazy = (Lazy) obj2;
                ChannelGroup channelGroup = (ChannelGroup) obj5;
                Activity activity = (Activity) obj;
                Function0 onDone = (Function0) obj3;
                // The ChannelAction built here carries the lazy value, group, favorites action,
                // activity and spare3 callback into the dialog.
                UiUtils.showAppSelectionDialog(activity, callback, new ChannelAction(2, lazy, channelGroup, favoritesAction, activity, onDone));
                return Unit.INSTANCE;
            }
            case 3: {
                String title = BaseApplication.instance.getString(2131951904);
                TextInputDialog dialog = new TextInputDialog(6, title, false);
                ChannelGroup channelGroup = (ChannelGroup) obj;
                TextInputDialog.configure(dialog, channelGroup.name, null, 2);

                Function0 callback = (Function0) obj4;
                String str2 = (String) obj5;
                List list = (List) obj3;
                // The group, list, callback and spare5 string reach the dialog inside a
                // ChannelParser of kind 2.
                dialog.showDialog((Activity) obj2, null, new ChannelParser(channelGroup, list, callback, str2, 2));
                return Unit.INSTANCE;
            }
            default: {
                // Default case: spare1 is the menu context, spare5 and spare4 are two MenuItems
                // with the latter also supplying the source flag, spare2 is a map and spare3 is
                // the action sheet.
                MenuItems menuItems = (MenuItems) obj4;
                Flag source = menuItems.source;
                Map map = (Map) obj2;
                ActionSheet sheet = (ActionSheet) obj3;
                MenuBuilder.buildEntries((MenuContext) obj, (MenuItems) obj5, menuItems, map, sheet, null, source, 32);
                return Unit.INSTANCE;
            }
        }
    }

    public MultiTask(Activity activity, FavoritesMenuAction favoritesAction, ChannelGroup group, Lazy lazy, Function0 callback) {
        this.kind = 2;
        this.spare1 = activity;
        this.spare4 = favoritesAction;
        this.spare5 = group;
        this.spare2 = lazy;
        this.spare3 = callback;
    }

    public MultiTask(Activity activity, DelayedAction delayedAction, String text, Function0 callback, Function2 action) {
        this.kind = 1;
        this.spare1 = activity;
        this.spare2 = delayedAction;
        this.spare5 = text;
        this.spare4 = callback;
        this.spare3 = action;
    }

    /**
     * Argument order differs from slot order: first goes to spare1, second to spare5, third to
     * spare4, fourth to spare2 and fifth to spare3. Kind 0 and kinds above 3 are reachable only
     * through this constructor.
     */
    public MultiTask(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.kind = kind;
        this.spare1 = first;
        this.spare5 = second;
        this.spare4 = third;
        this.spare2 = fourth;
        this.spare3 = fifth;
    }
}
