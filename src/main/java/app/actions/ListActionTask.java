/*
 * Runs one of four channel or menu flows chosen by kind. Kind 0 opens a time zone picker for a
 * channel, and kind 1 shows a sheet for choosing among candidate channels. Kind 2 lists the icon
 * directory's files and posts a follow-up menu task. The default kind handles a settings menu item
 * click. The fields are untyped and are cast per branch, so each constructor must be matched with
 * the kind it sets.
 */
package app.actions;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.channel.actions.UiUtils;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.dialog.ActionSheet;
import app.epg.ChannelInfo;
import app.epg.model.Channel;
import app.menu.ItemClickAction;
import app.menu.MenuBuilder;
import app.menu.MenuContext;
import app.menu.MenuItem;
import app.menu.Settings2;
import app.core.AppGlobals;
import app.core.DelayedAction;
import app.tasks.ActionTask2;
import app.upnp.AppUtils;
import epg.EpgCallbackTask;
import studio.daldefen.ottnavigator.BaseApplication;

public final class ListActionTask implements Function0 {
    public final int kind;

    /**
     * The fields are typed Object because their meaning changes with kind. In the default branch,
     * activity and item hold menu ActionSheets, items a MenuContext, onDone a Map and onSelect an
     * ActionSheet.
     */
    public final Object activity;

    public final Object item;

    public final Object onDone;

    public final Object onSelect;

    public final Object items;

    public final Object onCancel;

    /**
     * Kind 1 constructor, where items is the list of candidate channels.
     */
    public ListActionTask(Channel item, List items, Activity activity, Function0 onDone, Function1 onSelect, Function1 onCancel) {
        kind = 1;
        this.item = item;
        this.items = items;
        this.activity = activity;
        this.onDone = onDone;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
    }

    /**
     * Kind 2 constructor, where items is the ChannelInfo later handed to the file list menu.
     */
    public ListActionTask(Activity activity, Channel item, Function0 onDone, Function1 onSelect, Function1 onCancel, ChannelInfo items) {
        kind = 2;
        this.activity = activity;
        this.item = item;
        this.onDone = onDone;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
        this.items = items;
    }

    /**
     * General constructor used for kind 0, where items is a DelayedAction, and for the default
     * branch.
     */
    public ListActionTask(Object activity, Object items, Object item, Object onDone, Object onSelect, Object onCancel, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
        this.item = item;
        this.onDone = onDone;
        this.onSelect = onSelect;
        this.onCancel = onCancel;
    }

    @Override
    public final Object invoke() {
        Object onSelect = this.onSelect;
        Object onDone = this.onDone;
        Object onCancel = this.onCancel;
        Object item = this.item;
        Object items = this.items;
        Object activity = this.activity;
        switch (kind) {
            case 0: {
                Activity activity0 = (Activity) activity;
                Function0 onDone0 = (Function0) onDone;
                Function1 onSelect0 = (Function1) onSelect;
                Function1 onCancel0 = (Function1) onCancel;
                Channel channel = (Channel) item;
                DelayedAction delayedAction = (DelayedAction) items;
                // The channel's display name is passed as the selected zone id. Both the
                // ActionCallback (kind 6) and the EpgCallbackTask (kind 1) carry the same channel,
                // activity and three callbacks.
                String selectedZoneId = channel.displayName;
                ActionCallback actionCallback = new ActionCallback(channel, activity0, onDone0, onSelect0, onCancel0, 6);
                EpgCallbackTask epgCallbackTask = new EpgCallbackTask(1, channel, activity0, onDone0, onSelect0, onCancel0);
                AppUtils.showTimeZonePicker(activity0, delayedAction, selectedZoneId, actionCallback, epgCallbackTask);
                return Unit.INSTANCE;
            }
            case 1: {
                List list = (List) items;
                Context context = BaseApplication.instance;
                if (context == null) {
                    context = null;
                }
                // The sheet is built with a Loader (kind 2) over the source channel and callbacks,
                // and its first line shows the source channel's name.
                ActionSheet actionSheet = new ActionSheet(4, new Loader((Channel) item, (Activity) activity, (Function0) onDone, (Function1) onSelect, (Function1) onCancel, 2), context.getString(2131952493), false);
                ActionSheet.addLine(actionSheet, ((Channel) item).getDisplayName(), null, 2);
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    Channel channel2 = (Channel) it.next();
                    // A candidate is shown checked when it equals the source channel. It carries a
                    // RetryCallback and an ActionTask2 pairing the source channel with that
                    // candidate.
                    ActionSheet.addItem(actionSheet, channel2.getDisplayName(), null, null, false, false, null, null, null, null, Boolean.valueOf(channel2.equals(item)), false, new RetryCallback(channel2, (Activity) activity, 0), null, null, false, new ActionTask2((Channel) item, channel2, (Function0) onDone, 12), 60414);
                }
                actionSheet.show((Activity) activity);
                return Unit.INSTANCE;
            }
            case 2: {
                // When no IconsDir setting is stored, nothing happens.
                String str = Settings2.IconsDir.getString(true);
                if (str == null) {
                    return Unit.INSTANCE;
                }
                // listFiles returns null when the path is not a readable directory, and that case
                // becomes an empty list.
                File[] filesArray = new File(str).listFiles();
                List list2;
                if (filesArray != null) {
                    FileNameComparator fileNameComparator = new FileNameComparator();
                    if (filesArray.length != 0) {
                        // The array is copied and then sorted with FileNameComparator. Sorting is
                        // skipped for a single file.
                        filesArray = Arrays.copyOf(filesArray, filesArray.length);
                        if (filesArray.length > 1) {
                            Arrays.sort(filesArray, 0, filesArray.length, fileNameComparator);
                        }
                    }
                    list2 = CollectionsKt.toMutableList(Arrays.asList(filesArray));
                } else {
                    list2 = EmptyList.INSTANCE;
                }
                // An empty folder shows a message and posts a RebuildMenuTask. Otherwise a
                // FileListMenuTask gets the sorted files. Both go through the main handler with
                // delay -1, so post is used and never postDelayed.
                if (list2.isEmpty()) {
                    Context context2 = BaseApplication.instance;
                    if (context2 == null) {
                        context2 = null;
                    }
                    UiUtils.showMessageSafely((Activity) activity, context2.getString(2131951993), null);
                    Lazy lazy = AppGlobals.mainHandler;
                    long longValue = Integer.valueOf(-1).longValue();
                    RebuildMenuTask rebuildMenuTask = new RebuildMenuTask((Channel) item, (Activity) activity, (Function0) onDone, (Function1) onSelect, (Function1) onCancel);
                    if (longValue <= 0) {
                        ((Handler) lazy.getValue()).post(rebuildMenuTask);
                    } else {
                        ((Handler) lazy.getValue()).postDelayed(rebuildMenuTask, longValue);
                    }
                    return Unit.INSTANCE;
                }
                Lazy lazy2 = AppGlobals.mainHandler;
                long longValue2 = Integer.valueOf(-1).longValue();
                FileListMenuTask fileListMenuTask = new FileListMenuTask((ChannelInfo) items, (Channel) item, list2, (Activity) activity, (Function0) onDone, (Function1) onSelect, (Function1) onCancel);
                if (longValue2 <= 0) {
                    ((Handler) lazy2.getValue()).post(fileListMenuTask);
                } else {
                    ((Handler) lazy2.getValue()).postDelayed(fileListMenuTask, longValue2);
                }
                return Unit.INSTANCE;
            }
            default: {
                MenuContext menuContext = (MenuContext) items;
                Function1<MenuItem, Unit> onItemClick = menuContext.onItemClick;
                app.menu.ActionSheet menuItem = (app.menu.ActionSheet) activity;
                app.menu.ActionSheet parentContext = (app.menu.ActionSheet) item;
                // The setting being edited is the clicked entry's own.
                menuContext.settings = menuItem.category;
                // A registered click handler takes the item, else the entries are built directly
                if (onItemClick != null) {
                    // The item's click action is replaced with an ItemClickAction (kind 4) bound
                    // to this context and parent before the handler receives the item.
                    menuItem.clickAction = new ItemClickAction(4, menuContext, parentContext, menuItem);
                    onItemClick.invoke((MenuItem) menuItem);
                } else {
                    Settings2 settings = menuContext.settings;
                    // Without a handler, entries are built from the Map in onDone and the
                    // ActionSheet in onSelect, using the settings assigned just above.
                    MenuBuilder.buildEntries(menuContext, parentContext, menuItem, (Map) onDone, (ActionSheet) onSelect, settings, null, 64);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
