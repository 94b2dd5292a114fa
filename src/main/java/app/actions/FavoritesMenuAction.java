/*
 * Opens channel-group menus selected by kind, and doubles as the follow-up action that other menu
 * steps pass to prompts and sheets. Kind 0 builds the main menu: an optional player-settings row,
 * a last-category row, and one row per distinct folder found among the channels returned by the
 * repository query. Kinds 1 and above forward to ItemMenus.
 */
package app.actions;

import android.app.Activity;
import studio.daldefen.ottnavigator.R;

import java.util.ArrayList;

import app.dialog.ActionSheet;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.ChannelGroup;
import app.playlist2.BackgroundTask;
import app.tasks.ActionTask2;
import app.tasks.PlayerTask;
import studio.daldefen.ottnavigator.BaseApplication;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public class FavoritesMenuAction implements Function0 {

    public final int kind;

    public final ChannelGroup channel;
    public final Activity activity;
    public final Function0 callback;
    public final Function1 filter;

    /**
     * The four-argument constructor always yields kind 0, the main menu.
     */
    public FavoritesMenuAction(ChannelGroup channelGroup, Activity activity, Function0 callback, Function1 consumer) {
        this.kind = 0;
        this.activity = activity;
        this.channel = channelGroup;
        this.callback = callback;
        this.filter = consumer;
    }

    @Override // app.actions.Callback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int i = this.kind;
        Function1 consumer = this.filter;
        ChannelGroup channelGroup = this.channel;
        Activity activity = this.activity;
        Function0 callback = this.callback;
        switch (i) {
            case 0:
                // A kind-4 CategoryMenuAction, which opens the item menu, is given to the sheet
                // and also to the last-category row's BackgroundTask.
                Function0 categoryMenuAction = new CategoryMenuAction(channelGroup, activity, callback, consumer, 4);
                BaseApplication baseApplication2 = BaseApplication.instance;
                String string = (baseApplication2 != null ? baseApplication2 : null).getString(R.string.main_menu);
                ActionSheet h_ = new ActionSheet(4, categoryMenuAction, string, false);
                // The player-settings row appears only when the group's current EPG entry names a
                // folder, and shows that folder as its subtitle.
                String str = channelGroup.currentEpg().folder;
                if (str != null) {
                    BaseApplication baseApplication3 = BaseApplication.instance;
                    ActionSheet.addItem$default(h_, (baseApplication3 != null ? baseApplication3 : null).getString(R.string.player_settings), str, null, false, false, null, 883, null, null, null, false, null, null, null, false, new PlayerTask(channelGroup, 21, callback), 65468);
                }
                BaseApplication baseApplication4 = BaseApplication.instance;
                ActionSheet.addItem$default(h_, (baseApplication4 != null ? baseApplication4 : null).getString(R.string.last_category), null, null, false, false, null, 1044, null, null, null, false, null, null, null, false, new BackgroundTask(activity, categoryMenuAction, channelGroup, callback, 6), 65470);
                // Folders are gathered from every channel the query returns, nulls dropped,
                // duplicates removed by distinct and the rest ordered with ChoiceHandler(0); News,
                // Sport, News, for example, gives two rows.
                Iterable channels = ChannelRepository2.query(Dispatcher.fetchTask, false, true, false, 5);
                ArrayList arrayList = new ArrayList();
                for (ChannelGroup channelGroup2 : (Iterable<ChannelGroup>) channels) {
                    String str2 = channelGroup2.currentEpg().folder;
                    if (str2 != null) {
                        arrayList.add(str2);
                    }
                }
                for (String str3 : (Iterable<String>) CollectionsKt.sortedWith(CollectionsKt.distinct(arrayList), new ChoiceHandler(0))) {
                    // Each folder row holds an ActionTask2 of kind 9 carrying the group, callback
                    // and that folder name.
                    ActionTask2 actionTask2 = new ActionTask2(9, channelGroup, callback, str3, false);
                    ActionSheet.addItem$default(h_, str3, null, null, false, false, null, 586, null, null, null, false, null, null, null, false, actionTask2, 65470);
                }
                h_.show(activity);
                return unit;
            // CategoryMenuAction runs this kind after the parental unlock, so it must keep opening
            // the item menu.
            case 1:
                ItemMenus.showItemMenu(channelGroup, activity, callback, consumer);
                return unit;
            // Every kind other than 0 and 1 opens the channel-actions menu with the filter.
            default:
                ItemMenus.showChannelActions(channelGroup, activity, callback, consumer);
                return unit;
        }
    }

    public FavoritesMenuAction(ChannelGroup channelGroup, Activity activity, Function0 callback, Function1 consumer, int i) {
        this.kind = i;
        this.channel = channelGroup;
        this.activity = activity;
        this.callback = callback;
        this.filter = consumer;
    }
}
