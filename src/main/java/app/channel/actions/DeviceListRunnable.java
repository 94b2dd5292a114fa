/*
 * Runnable that delivers a renderer list to a DeviceListener; any exception the listener throws is
 * passed to AppGlobals.reportError rather than propagating out of run().
 */
package app.channel.actions;

import java.util.concurrent.CopyOnWriteArrayList;

import app.core.AppGlobals;

public final class DeviceListRunnable implements Runnable {
    public final ChannelRepository.DeviceListener listener;
    public final CopyOnWriteArrayList remoteDisplays;

    public DeviceListRunnable(DeviceListCallback deviceListener, CopyOnWriteArrayList copyOnWriteArrayList) {
        this.listener = deviceListener;
        this.remoteDisplays = copyOnWriteArrayList;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            this.listener.onDevicesListed(this.remoteDisplays);
        } catch (Exception e) {
            AppGlobals.reportError(e, null);
        }
    }
}
