/*
 * Dispatches one of several channel-group menu actions chosen by an integer kind, so one Function0
 * class can be handed to dialogs and prompts as a deferred callback. invoke reads the shared
 * group, activity, callback and filter and routes them to ItemMenus, to a FavoritesMenuAction, or
 * to a sheet of categories built here. Kinds that need a parental code wrap their follow-up in
 * another action object and hand that object to the prompt to run later.
 */
package app.actions;

import android.app.Activity;
import studio.daldefen.ottnavigator.R;

import app.cast.ChannelInfo;
import app.channel.actions.UiUtils;
import app.dialog.ActionSheet;
import app.epg.ParentalRestriction;
import app.epg.model.ChannelGroup;
import app.menu.Settings2;
import app.tasks.ActionTask2;
import app.tasks.CallbackRunnable;
import studio.daldefen.ottnavigator.BaseApplication;

import java.util.ArrayList;
import java.util.Iterator;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class CategoryMenuAction implements Function0 {

    /**
     * Selects the branch of invoke: 0 is the item menu behind the adult check, 1 and 2 the edit
     * menu, 3 the main menu behind the edit restriction, 4 the item menu, and any other value the
     * category picker.
     */
    public final int kind;

    public final ChannelGroup channel;
    public final Activity activity;
    public final Function0 callback;
    public final Function1 filter;

    public CategoryMenuAction(ChannelGroup channel, Activity activity, Function0 callback, Function1 filter, int i) {
        this.kind = i;
        this.channel = channel;
        this.activity = activity;
        this.callback = callback;
        this.filter = filter;
    }

    @Override // app.actions.Callback
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        ChannelGroup channelGroup4 = this.channel;
        Activity activity3 = this.activity;
        Function1 consumer3 = this.filter;
        Function0 callback3 = this.callback;
        switch (this.kind) {
            case 0:
                // Adult channels ask for the parental code while the restriction is active
                if (channelGroup4.category == ChannelInfo.Adult && ParentalRestriction.isRestrictExpired(1)) {
                    // Kind 1 of FavoritesMenuAction also calls showItemMenu, so after unlocking
                    // the user gets the same menu as the unrestricted path below.
                    ParentalRestriction.instance.ensureUnlocked(activity3, new FavoritesMenuAction(channelGroup4, activity3, callback3, consumer3, 1));
                    return unit;
                }
                ItemMenus.showItemMenu(channelGroup4, activity3, callback3, consumer3);
                return unit;
            case 1:
                ItemMenus.showEditMenu(channelGroup4, activity3, callback3, consumer3);
                return unit;
            case 2:
                ItemMenus.showEditMenu(channelGroup4, activity3, callback3, consumer3);
                return unit;
            case 3:
                Function0 favoritesMenuAction = new FavoritesMenuAction(channelGroup4, activity3, callback3, consumer3);
                Settings2 settings22 = Settings2.ChannelRestrictEdit;
                // The prompt is needed only when the ChannelRestrictEdit setting is on, the
                // application reports shouldShowAd and isRestrictExpired(2) returns true; if any
                // of these fails the main menu opens at once.
                boolean z3 = settings22.getBoolean(true);
                BaseApplication baseApplication4 = BaseApplication.instance;
                if (z3 && (baseApplication4 != null ? baseApplication4 : null).shouldShowAd()) {
                    if (ParentalRestriction.isRestrictExpired(2)) {
                        UiUtils uiUtils2 = UiUtils.INSTANCE;
                        BaseApplication baseApplication5 = BaseApplication.instance;
                        UiUtils.showMessageSafely(activity3, (baseApplication5 != null ? baseApplication5 : null).getString(R.string.edit_ad_short), null);
                        // The main-menu action is wrapped in a CallbackRunnable so the prompt can
                        // run it later; returning here keeps it from also opening immediately.
                        ParentalRestriction.showCodePrompt(activity3, 2, true, new CallbackRunnable(favoritesMenuAction, 6));
                        return unit;
                    }
                    favoritesMenuAction.invoke();
                    return unit;
                }
                favoritesMenuAction.invoke();
                return unit;
            case 4:
                ItemMenus.showItemMenu(channelGroup4, activity3, callback3, consumer3);
                return unit;
            default:
                BaseApplication baseApplication = BaseApplication.instance;
                String string = (baseApplication != null ? baseApplication : null).getString(R.string.select_definition);
                // The sheet receives a kind-2 action of this class, which opens the edit menu for
                // the same group.
                ActionSheet h_ = new ActionSheet(4, new CategoryMenuAction(channelGroup4, activity3, callback3, consumer3, 2), string, false);
                ArrayList arrayList = new ArrayList();
                // Only categories whose isSelectable returns false are offered, and they are
                // sorted with EnumNameComparator before each gets a row.
                for (ChannelInfo channelInfo : (ChannelInfo[]) ChannelInfo.entries.getValue()) {
                    if (!channelInfo.isSelectable()) {
                        arrayList.add(channelInfo);
                    }
                }
                Iterator it = CollectionsKt.sortedWith(arrayList, new EnumNameComparator()).iterator();
                while (it.hasNext()) {
                    ChannelInfo channelInfo2 = (ChannelInfo) it.next();
                    String name = channelInfo2.name();
                    Integer num = channelInfo2.iconColor;
                    // Each row carries an ActionTask2 of kind 7 bound to the group, that category
                    // and the callback, plus the category's own iconColor and onPick values.
                    Function0 actionTask2 = new ActionTask2(channelGroup4, channelInfo2, callback3, 7);
                    ActionSheet.addItem$default(h_, name, null, null, false, false, channelInfo2.onPick, num, null, null, null, false, null, null, null, false, actionTask2, 65438);
                }
                h_.show(activity3);
                return unit;
        }
    }

    /**
     * Sets the same fields as the first constructor with activity and group swapped in the
     * argument list; callers can use either order.
     */
    public CategoryMenuAction(Activity activity, ChannelGroup channelGroup, Function0 callback, Function1 consumer, int i) {
        this.kind = i;
        this.activity = activity;
        this.channel = channelGroup;
        this.callback = callback;
        this.filter = consumer;
    }
}
