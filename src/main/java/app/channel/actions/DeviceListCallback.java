/*
 * Shows discovered UPnP renderers as a picker. Each device becomes one action-sheet entry labelled
 * with its friendly name, and choosing an entry runs a BackgroundTask holding both callbacks, that
 * RemoteDisplay and the activity.
 */
package app.channel.actions;

import android.app.Activity;
import android.content.Context;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

import studio.daldefen.ottnavigator.BaseApplication;

import app.dialog.ActionSheet;
import app.playlist2.BackgroundTask;
import kotlin.jvm.functions.Function0;

public final class DeviceListCallback implements ChannelRepository.DeviceListener {
    public final Activity activity;
    public final Function0<String> callback1;
    public final Function0<String> callback2;

    public DeviceListCallback(Activity activity, Function0<String> callback1, Function0<String> callback2) {
        this.activity = activity;
        this.callback1 = callback1;
        this.callback2 = callback2;
    }

    @Override // app.channel.actions.ChannelRepository.DeviceListener
    public final void onDevicesListed(CopyOnWriteArrayList devices) {
        Activity activity = this.activity;
        Context context = BaseApplication.instance;
        // The title uses the same string resource as the cast item added by
        // ChannelRepository.addCastItem.
        ActionSheet actionSheet = new ActionSheet(6, null, context.getString(2131952667), false);
        // An empty list still shows the sheet, just with no entries.
        Iterator it = devices.iterator();
        while (it.hasNext()) {
            ChannelRepository.RemoteDisplay display = (ChannelRepository.RemoteDisplay) it.next();
            ActionSheet.addItem(actionSheet, display.device.getFriendlyName(), null, null, false, false, null, null, null, null, null, false, null, null, null,
                    false, new BackgroundTask(this.callback1, this.callback2, display, activity, 12), 65534);
        }
        actionSheet.show(activity);
    }
}
