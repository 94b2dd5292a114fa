/*
 * A channel-picker dialog that shows a ListWDesc list driven by a ChannelGridPresenter, starting
 * from an optional group, channel and tag. The presenter receives this dialog's handlers.
 * DialogResultHandler with kind 0 closes the dialog and forwards a choice to onItemSelected, and
 * onMoveUp runs onCancelled only when no choice was made. The constructor's flags argument
 * overrides the other arguments bit by bit before any field is set. show2 sets up the clear
 * button, which is hidden outside touch mode.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.actions.DialogActionClickListener;
import app.cast.Analytics;
import app.channel.actions.UiUtils;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.epg.model.TvProgram;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import app.menu.ButtonAction;
import app.tasks.ActionDispatcher;
import app.tasks.CacheStatusLambda;
import studio.daldefen.ottnavigator.ui.views.ListWDesc;

public final class PlayerSelectDialog extends BaseDialog {
    public final ChannelGroup initialGroup;
    public final Channel initialItem;
    public final Object contextTag;
    public final Function2<ChannelGroup, Channel, Unit> onItemPicked;
    public final Function3<ChannelGroup, Channel, TvProgram, Unit> onItemSelected;
    public final Function0<Unit> onCancelled;

    public final boolean cancelable;
    public boolean dismissed;
    /** dismissed under the name the pick handler sets; kept in step with it. */
    public boolean picked;

    /**
     * Bits in flags override arguments: 1 drops group, 2 drops primary, 8 replaces contextTag with
     * primary or else group, 32 and 64 drop the selection and cancel callbacks, and 128 forces
     * cancelable. Bit 8 is applied after bit 2, so flags 10 gives no primary item and a contextTag
     * equal to group.
     */
    public PlayerSelectDialog(ChannelGroup group, Channel primary, Object contextTag, Function2 onPicked, Function3 onSelected, CacheStatusLambda onCancelled, boolean cancelable, int flags) {
        super(14);
        if ((flags & 1) != 0) group = null;
        if ((flags & 2) != 0) primary = null;
        if ((flags & 8) != 0) contextTag = primary == null ? group : primary;
        this.initialGroup = group;
        this.initialItem = primary;
        this.contextTag = contextTag;
        this.onItemPicked = onPicked;
        this.onItemSelected = (flags & 32) == 0 ? onSelected : null;
        this.onCancelled = (flags & 64) == 0 ? onCancelled : null;
        this.cancelable = (flags & 128) != 0 || cancelable;
    }

    /** show under the short name the PiP channel pick calls. */
    public final void m(android.app.Activity activity) {
        show(activity);
    }

    @Override
    public final boolean handleKeyAction(ButtonAction action) {
        // Accepts only the ButtonAction constants with ordinals 1, 2, 3, 26 and 41. Which actions
        // these are depends on the enum's declaration order.
        int ordinal = action.ordinal();
        return ordinal == 1 || ordinal == 2 || ordinal == 3 || ordinal == 26 || ordinal == 41;
    }

    @Override
    public final int getLayoutId() {
        return 2131624240;
    }

    @Override
    public final void onMoveUp() {
        // Runs the cancel callback only when the selection handler has not set dismissed.
        if (!dismissed && onCancelled != null) onCancelled.invoke();
    }

    @Override
    public final void show2(Activity activity) {
        // dialog is dereferenced right after the superclass call, so it must exist once
        // super.show2 returns.
        super.show2(activity);

        // 0) find views
        int listId = 2131430086, clearId = 2131429718;

        Dialog localDialog = dialog;
        ListWDesc listView = (ListWDesc) (localDialog != null ? localDialog : null).findViewById(listId);

        // 1) tracking + show
        Analytics.trackViewItem("player", "select");
        dialog.show();

        localDialog = dialog;
        View view = (localDialog != null ? localDialog : null).findViewById(clearId);
        if (view != null) view.setOnClickListener(new DialogActionClickListener(10, this));

        // When checkTouchMode(null) is false, the clear button is looked up again and hidden; its
        // click listener was already set above.
        if (!UiUtils.checkTouchMode(null)) {
            localDialog = dialog;
            view = (localDialog != null ? localDialog : null).findViewById(clearId);
            if (view != null) view.setVisibility(View.GONE);
        }

        Object unusedCache = ChannelGridPresenter.programCache;
        // The new presenter is not stored here. It receives the list view, the starting group,
        // item and tag, the cancelable setting and this dialog's handlers.
        new ChannelGridPresenter(activity,
                listView,
                true,
                this.initialGroup,
                this.initialItem,
                this.contextTag,
                new ActionDispatcher(6, this),
                new DialogResultHandler(0, this),
                new ActionFactory(1, this),
                this.cancelable);
    }
}
