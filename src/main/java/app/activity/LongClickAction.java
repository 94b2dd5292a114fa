/*
 * Handles a long press by kind on channel menu items, VOD items, channel grid groups and
 * programmes, with the targets passed in two untyped slots and cast per kind. The channel-menu
 * kind either runs the item's own long-click action or opens a home-layout action sheet. The VOD
 * kinds open an item menu, and the default kind opens the programme menu. Every kind except 2
 * reports the press as consumed; kind 2 returns whatever showDetailOrPlay returns.
 */
package app.activity;

import android.app.Activity;
import android.util.LruCache;
import android.view.View;

import java.util.List;

import app.actions.ChannelFilterTask;
import app.actions.ChannelMenu;
import app.actions.MoviesFragment;
import app.dialog.ChannelGridPresenter;
import app.epg.ParentalRestriction;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import app.extras.TemplateValueFunction;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import app.guide.BrowseRowsPresenter;
import app.menu.ActionSheet;
import app.menu.CheckableItem;
import app.menu.DefaultHomeLayout;
import app.menu.Settings2;
import app.playlist3.VodItem;
import app.tasks.ActionHandler2;
import kotlin.Unit;
import studio.daldefen.ottnavigator.MainFragment;

public final class LongClickAction implements View.OnLongClickListener {
    /**
     * Picks the branch in onLongClick; unknown values fall to the default branch, which expects a
     * BrowseRowsPresenter and a TvProgram.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public LongClickAction(Object first, int kind, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        LruCache lruCache;
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 0:
                ChannelMenuView channelMenuView = (ChannelMenuView) first;
                if (!channelMenuView.activity.isFinishing()) {
                    ParentalRestriction parentalRestriction = ParentalRestriction.instance;
                    // Unlike the click path, the long press acts only when isStartLocked() is
                    // true; otherwise it is consumed with no effect.
                    if (ParentalRestriction.isStartLocked()) {
                        ChannelMenuView.MenuItem menuItem = (ChannelMenuView.MenuItem) second;
                        Function2<Activity, MainFragment, Unit> action2 = menuItem.onLongClick;
                        Activity activity = channelMenuView.activity;
                        if (action2 != null) {
                            action2.invoke(activity, channelMenuView.owner);
                            break;
                        } else if (((int) Settings2.Difficulty.getLong(true)) >= 0) {
                            // The extended sheet is built only when isRestrictExpired(2) holds and
                            // RestrictSettings is on; otherwise the plain DefaultHomeLayout sheet
                            // is shown.
                            if (ParentalRestriction.isRestrictExpired(2) && Settings2.RestrictSettings.getBoolean(true)) {
                                ActionDispatcher sheetAction = new ActionDispatcher(1);
                                TemplateValueFunction firstTitle = new TemplateValueFunction(11);
                                ActionDispatcher firstAction = new ActionDispatcher(2);
                                TemplateValueFunction firstSubtitle = new TemplateValueFunction(12);
                                ActionDispatcher firstClick = new ActionDispatcher(3);
                                ActionSheet firstItem = new ActionSheet(false, firstTitle, null, null, firstAction, null, null, null, null, null, null,
                                        null, firstSubtitle, null, null, firstClick, false, null, false, false, true, 1011693);
                                ActionDispatcher toggleAction = new ActionDispatcher(0);
                                CheckableItem toggleItem = new CheckableItem(toggleAction);
                                TemplateValueFunction lastTitle = new TemplateValueFunction(10);
                                ActionHandler2 lastClick = new ActionHandler2(11, channelMenuView);
                                ActionSheet lastItem = new ActionSheet(false, lastTitle, null, null, null, null, null, null, null, null, null,
                                        null, null, null, null, lastClick, false, null, false, false, false, 4161533);
                                // The sheet lists the two shared DefaultHomeLayout items first,
                                // then the three entries built above, in this order.
                                List items = CollectionsKt.listOf(new ActionSheet[]{DefaultHomeLayout.primaryItem, DefaultHomeLayout.secondaryItem, firstItem, toggleItem, lastItem});
                                new ActionSheet(false, sheetAction, null, null, null, null, null, null, null, null, null, null, null,
                                        items, null, null, false, null, false, false, false, 4186109).show(activity, null);
                            } else {
                                new DefaultHomeLayout().show(activity, null);
                            }
                        }
                    }
                }
                break;
            case 1:
                MoviesFragment moviesFragment = (MoviesFragment) second;
                VodItem allItem = moviesFragment.allItem;
                VodItem vodItem = (VodItem) first;
                // The allItem and emptyItem entries get no menu, though the press is still
                // reported as consumed.
                if (!Intrinsics.areEqual(vodItem, allItem)) {
                    if (!Intrinsics.areEqual(vodItem, moviesFragment.emptyItem)) {
                        ChannelMenu.showItemMenu(moviesFragment.requireActivity(), vodItem, null, false, new ChannelFilterTask(moviesFragment, 1), 12);
                        break;
                    }
                }
                break;
            case 2:
                lruCache = ChannelGridPresenter.programCache;
                ChannelGridPresenter channelGridPresenter = (ChannelGridPresenter) first;
                // This is the only branch whose return value decides whether the press counts as
                // handled.
                return channelGridPresenter.showDetailOrPlay((ChannelGroup) second);
            case 3:
                // Unlike kind 1, this menu is opened with true and no filter task.
                ChannelMenu.showItemMenu((Activity) first, (VodItem) second, null, true, null, 20);
                break;
            default:
                ((BrowseRowsPresenter) first).showProgramMenu((TvProgram) second);
                break;
        }
        return true;
    }
}
