/*
 * Discovery listener that keeps only devices able to receive a cast, appending each one to a list
 * shared with whoever started discovery. The list is a CopyOnWriteArrayList, so it can be read
 * while discovery callbacks are still adding.
 */
package app.channel.actions;

import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.text.StringsKt;

/** Collects media renderers that support setting a transport URI and playing it. */
public final class RemoteDisplayFinder implements net.mm2d.upnp.ControlPoint.DiscoveryListener {
    public final CopyOnWriteArrayList<ChannelRepository.RemoteDisplay> devices;

    public RemoteDisplayFinder(CopyOnWriteArrayList<ChannelRepository.RemoteDisplay> copyOnWriteArrayList) {
        this.devices = copyOnWriteArrayList;
    }

    @Override // r5.c_2
    public final void onDiscover(net.mm2d.upnp.Device device) {
        // Prefix match, case-sensitive because ignoreCase is false, so any MediaRenderer version
        // qualifies.
        if (!StringsKt.startsWith(device.getDeviceType(), "urn:schemas-upnp-org:device:MediaRenderer", false)) {
            return;
        }
        // Each check below returns early, so a device lacking the AVTransport service or either
        // action is silently skipped.
        net.mm2d.upnp.Service service = device.findServiceById("urn:upnp-org:serviceId:AVTransport");
        if (service == null) {
            return;
        }
        net.mm2d.upnp.Action setUriAction = service.findAction("SetAVTransportURI");
        if (setUriAction == null) {
            return;
        }
        net.mm2d.upnp.Action playAction = service.findAction("Play");
        if (playAction == null) {
            return;
        }
        // No deduplication is done; a device reported twice is added twice.
        this.devices.add(new ChannelRepository.RemoteDisplay(device, setUriAction, playAction));
    }
}
