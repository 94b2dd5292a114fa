/*
 * Routes clicks from many views through one listener. The constructor stores an integer kind and a
 * target object. onClick switches on kind, casts target to the type that kind expects, and runs
 * one short action on it: closing a dialog, moving a selection, switching the active player,
 * clearing a search query or building a sheet of time-shift choices. Whoever creates an instance
 * must pair each kind with a target of the matching type, because every branch casts without
 * checking.
 */
package app.actions;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Iterator;

import app.channel.actions.DateUtils;
import app.dialog.ActionSheet;
import app.dialog.CategoryRowsPresenter;
import app.dialog.ChannelGridPresenter;
import app.dialog.EntryDialog;
import app.dialog.ItemDetailDialog;
import app.dialog.SearchSuggestions;
import app.epg2.DispatchTask;
import app.framerate.PlaybackSession;
import app.menu.MenuBuilder;
import app.upnp.StringUtils;
import studio.daldefen.ottnavigator.BaseApplication;
import studio.daldefen.ottnavigator.MainFragment;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.PlayerActivity;
import studio.daldefen.ottnavigator.StudioActivity;
import studio.daldefen.ottnavigator.ui.views.PlayerLayerOverlayView;
import studio.daldefen.ottnavigator.ui.views.StackedIconView;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 10 and 13 have their own cases; any other value,
     * including 11 and 12, falls to the default branch.
     */
    public final int kind;
    /**
     * Receiver of the action. Its runtime type must match kind, otherwise the cast in onClick
     * throws ClassCastException.
     */
    public final Object target;

    public ClickDispatcher2(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ChannelState channelState = (ChannelState) this.target;
                ActionSheet actionSheet = new ActionSheet(6, null, null, false);
                // Offers six shifts in hours, three forward and three back, and each becomes one
                // sheet item. For -4, str is "-" and abs is 4, so the label reads "-4 <hours>
                // [day, time]" with the time taken 4 hours before startTime.
                for (Iterator iterator = CollectionsKt.listOf(new Integer[]{2, 4, 8, -2, -4, -8}).iterator(); iterator.hasNext(); ) {
                    Number number = (Number) iterator.next();
                    int intValue2 = number.intValue();
                    String str = intValue2 > 0 ? "+" : "-";
                    int abs = Math.abs(intValue2);
                    Context context = BaseApplication.instance;
                    if (context == null) {
                        context = null;
                    }
                    String string = context.getString(R.string.hours);
                    // time and time2 are computed the same way. The first feeds the day label, and
                    // the second feeds the clock time, which uses 12-hour style when
                    // DateUtils.use12Hour is set.
                    long time = StringUtils.hoursToMillis(intValue2) + channelState.startTime;
                    String formatRelativeDay = DateUtils.formatRelativeDay(time);
                    long time2 = StringUtils.hoursToMillis(intValue2) + channelState.startTime;
                    // Choosing the item runs a DispatchTask that carries the channel state and the
                    // signed offset, so the sign chosen above reaches the handler.
                    ActionSheet.addItem$default(actionSheet, str + abs + " " + string + " [" + formatRelativeDay + ", " + DateUtils.formatHourMinute(time2, DateUtils.use12Hour) + "]", null, null, false, false, null, null, null, null, null, false, null, null, null, false, new DispatchTask(channelState, intValue2, 1), 65534);
                }
                // The sheet is shown only after all six items have been added.
                actionSheet.show(channelState.activity);
                return;
            case 1:
                PlaybackSession playbackSession = ((PlayerLayerOverlayView) this.target).state;
                if (playbackSession == null) {
                    playbackSession = null;
                }
                // The activity is taken from the session held by the overlay view, not from the
                // clicked view.
                PlayerActivity studioActivity = playbackSession.activity;
                studioActivity.setActivePlayer(!playbackSession.ready);
                return;
            case 2:
                int n = StackedIconView.DEFAULT_STATE;
                ((Function0) this.target).invoke();
                return;
            case 3:
                ((ActionSheet) this.target).close();
                return;
            case 4:
                ((ItemDetailDialog) this.target).dismissDialog();
                return;
            case 5:
                ((androidx.appcompat.app.AppCompatDialog) this.target).dismiss();
                return;
            case 6:
                SearchSuggestions searchSuggestions = (SearchSuggestions) this.target;
                TextView textView = searchSuggestions.queryView;
                if (textView == null) {
                    textView = null;
                }
                // Only a non-empty query is cleared. On an empty query the click does nothing, and
                // suggestions are refreshed only after an actual clear.
                if (textView.getText().length() > 0) {
                    TextView textView2 = searchSuggestions.queryView;
                    if (textView2 == null) {
                        textView2 = null;
                    }
                    textView2.setText("");
                    searchSuggestions.updateSuggestions(false);
                    return;
                }
                return;
            case 7:
                ((Dialog) this.target).dismiss();
                return;
            case 8:
                ((CategoryRowsPresenter) this.target).moveSelection(true);
                return;
            case 9:
                ChannelGridPresenter channelGridPresenter = (ChannelGridPresenter) this.target;
                // The trailing 3 is a default-argument mask, so the first two parameters take
                // their defaults and the 0 and false written here are ignored; only the true
                // argument is passed through.
                ChannelGridPresenter.handleNavigation$default(channelGridPresenter, 0, false, true, 3);
                return;
            case 10:
                ((EntryDialog) this.target).dismissDialog();
                return;
            case 13:
                MainFragment mainFragment = (MainFragment) this.target;
                // The startup prompt opens only when setupEntry is set; otherwise the click is
                // ignored.
                if (mainFragment.setupEntry != null) {
                    MenuBuilder.showStartupPrompt(mainFragment.requireActivity());
                    return;
                }
                return;
            default:
                // Reached by every kind without its own case, so target must then be a
                // StudioActivity.
                int i2 = StudioActivity.ZERO_INDEX;
                ((StudioActivity) this.target).showMainMenu();
                return;
        }
    }
}
