/*
 * A single long-click listener whose behaviour is chosen by mode, with target and argument cast to
 * whatever that mode expects. Mode 0 closes an ActionSheet and posts the item's DeferredItemAction
 * to the main handler. Mode 1 opens a search result, and mode 2 asks a ChannelGridPresenter to
 * show detail for the channel or play it. Any other mode passes argument to a ChannelPresenter.
 * The two constructors differ only in parameter order.
 */
package app.dialog;

import android.os.Handler;
import android.util.LruCache;
import android.view.View;

import app.core.AppGlobals;
import app.epg.model.Channel;
import app.epg.model.TvProgram;
import app.guide.ChannelPresenter;
import kotlin.Lazy;
import kotlin.Pair;

public final class LongClickDispatcher implements View.OnLongClickListener {
    public final int mode;
    public final Object target, argument;

    public LongClickDispatcher(int mode, Object target, Object argument, boolean unused1) {
        this.mode = mode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final boolean onLongClick(View unusedView) {
        switch (mode) {
            default: {
                ((ChannelPresenter) target).handle(argument);
                return true;
            }
            case 1: {
                SearchDialog.openItem((SearchDialog) target, argument);
                return true;
            }
            case 2: {
                LruCache<String, Pair<Long, TvProgram>> unusedCache = ChannelGridPresenter.programCache;
                // Here target is the channel and argument is the presenter, the reverse of the
                // other modes.
                return ((ChannelGridPresenter) argument).showDetailOrPlay((Channel) target);
            }
            case 0: {
                ActionSheet.ActionItem info = (ActionSheet.ActionItem) argument;
                // For an item with no action, returning false leaves the long click unconsumed and
                // the sheet open.
                if (info.action == null) return false;
                ((ActionSheet) target).dismissDialog();
                Lazy unusedHandler = AppGlobals.mainHandler;
                long delay = Integer.valueOf(-1).longValue();
                DeferredItemAction task = new DeferredItemAction(info);
                // delay is -1, so the task is posted at once; postDelayed is reached only for a
                // positive delay.
                if (delay <= 0L) {
                    AppGlobals.mainHandler.getValue().post(task);
                } else {
                    AppGlobals.mainHandler.getValue().postDelayed(task, delay);
                }
                return true;
            }
        }
    }

    public LongClickDispatcher(Object argument, int mode, Object target) {
        this.mode = mode;
        this.argument = argument;
        this.target = target;
    }
}
