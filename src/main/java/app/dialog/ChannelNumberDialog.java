/*
 * Shows a small transparent dialog for a typed channel number. It displays the number and, when a
 * channel with that number exists in the given group, that channel's icon, title and current show.
 * The constructor builds and shows the dialog and calls refresh() once, and key events go to a
 * ChannelNumberKeyListener that holds this object. Each refresh() posts a HideTask on a
 * main-looper Handler and stores it in pendingHide. cancelPendingHide() has to run before another
 * refresh(), or the earlier task stays queued.
 */
package app.dialog;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.util.Collections;

import app.channel.actions.UiUtils;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import app.dispatch.HideTask;
import app.epg.ChannelRepository;
import app.epg.ChannelRepository2;
import app.epg.Dispatcher;
import app.epg.model.Channel;
import app.epg.model.ChannelGroup;
import app.menu.Settings2;
import studio.daldefen.ottnavigator.R;
import studio.daldefen.ottnavigator.ui.views.ChannelIconView;

public final class ChannelNumberDialog {
    public final Activity activity;
    public final Function1<Channel, Unit> onChannelChosen;
    public final TextView numberView;
    public final TextView nameView;
    public final TextView epgView;
    public final ChannelIconView iconView;
    public final View infoView;
    public final ChannelGroup source;
    public HideTask pendingHide;
    public final Handler handler;
    public final androidx.appcompat.app.AppCompatDialog dialog;
    public int channelNumber;

    /**
     * initialNumber is the first number displayed; the listener is stored with its type narrowed
     * to Function1<Channel, Unit>.
     */
    public ChannelNumberDialog(Activity activity, ChannelGroup source, int initialNumber, Function1<? super Channel, Unit> onChannelChosen) {
        this.activity = activity;
        this.source = source;
        this.channelNumber = initialNumber;
        this.onChannelChosen = (Function1<Channel, Unit>) onChannelChosen;
        this.handler = new Handler(Looper.getMainLooper());
        androidx.appcompat.app.AppCompatDialog alertDialog = new androidx.appcompat.app.AppCompatDialog(activity, 0);
        this.dialog = alertDialog;
        alertDialog.setOnKeyListener(new ChannelNumberKeyListener(this));
        // Window flag 2 is cleared only while the TransparentWindows setting is on; the
        // transparent background below is applied in every case.
        if (Settings2.TransparentWindows.getBoolean(true)) {
            Window w = alertDialog.getWindow();
            if (w != null) {
                w.clearFlags(2);
            }
        }
        Window w2 = alertDialog.getWindow();
        if (w2 != null) {
            w2.setBackgroundDrawableResource(android.R.color.transparent);
        }
        Window w3 = alertDialog.getWindow();
        if (w3 != null) {
            w3.setGravity(8388613);
        }
        alertDialog.requestWindowFeature(1);
        alertDialog.setCancelable(true);
        // The window feature is requested before setContentView, as Android requires. The five
        // views are then looked up in the inflated layout without null checks, so the layout must
        // contain every id.
        alertDialog.setContentView(R.layout.dialog_channel_number);
        TextView findViewById = (TextView) alertDialog.findViewById(R.id.channel_number);
        this.numberView = findViewById;
        View findViewById2 = alertDialog.findViewById(R.id.panel_info);
        this.infoView = findViewById2;
        TextView findViewById3 = (TextView) alertDialog.findViewById(R.id.title);
        this.nameView = findViewById3;
        TextView findViewById4 = (TextView) alertDialog.findViewById(R.id.epg);
        this.epgView = findViewById4;
        ChannelIconView findViewById5 = (ChannelIconView) alertDialog.findViewById(R.id.channel_icon);
        this.iconView = findViewById5;
        // refresh() runs before show(), so the number and channel info are already filled when the
        // dialog appears and the first hide timer is running.
        refresh();
        alertDialog.show();
    }

    /**
     * Removes only the task stored in pendingHide and clears the field; with nothing pending it
     * does nothing.
     */
    public final void cancelPendingHide() {
        HideTask hideTask = this.pendingHide;
        if (hideTask != null) {
            this.handler.removeCallbacks(hideTask);
            this.pendingHide = null;
        }
    }

    /**
     * The number text is always updated; the info panel is filled when the lookup finds a channel
     * and hidden when it does not.
     */
    public final void refresh() {
        String nString = String.valueOf(this.channelNumber);
        this.numberView.setText(nString);
        // ch is null when no channel in source has this number, and that null is still passed on
        // to the HideTask below.
        Channel ch = ChannelRepository.findByNumber(this.channelNumber, true, true, this.source);
        if (ch != null) {
            this.infoView.setVisibility(0);
            this.iconView.bindChannel(ch);
            String display = UiUtils.INSTANCE.getDisplayTitle(this.source, ch);
            this.nameView.setText(display);
            String epgDisplay = ChannelRepository2.currentShow(Dispatcher.fetchTask, ch, false, 0L, 6).getDisplayTitle();
            this.epgView.setText(epgDisplay);
        } else {
            this.infoView.setVisibility(4);
        }
        // Larger font styles keep the panel on screen longer.
        double fontScale = CollectionsKt.contains(CollectionsKt.listOf(new String[]{"Huge", "Giant"}), Settings2.FontStyle.getString(true)) ? 2 : CollectionsKt.contains(Collections.singletonList("Large"), Settings2.FontStyle.getString(true)) ? 1.5 : 1;
        // Each HideTask gets this dialog and the channel found above, whether that channel is null
        // or not.
        HideTask hideTask = new HideTask(this, 4, ch);
        // The delay is the larger of QuickSwitchDelay and the font minimum. With style Large and a
        // setting of 1000 ms, max(1000, 1.5 × 1000) gives 1500 ms; with Huge or Giant the minimum
        // is 2000 ms.
        this.handler.postDelayed(hideTask, Math.max(Settings2.QuickSwitchDelay.getLong(true), (long) (fontScale * 1000L)));
        // The new task replaces the stored reference without removing an earlier one from the
        // handler.
        this.pendingHide = hideTask;
    }
}
