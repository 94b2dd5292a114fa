package app.channel.actions;

import java.util.concurrent.CopyOnWriteArrayList;

/** Collects media renderers that support setting a transport URI and playing it. */
public final class RemoteDisplayFinder implements r5.c_2 {
    public final CopyOnWriteArrayList<ChannelRepository.RemoteDisplay> devices;

    public RemoteDisplayFinder(CopyOnWriteArrayList<ChannelRepository.RemoteDisplay> copyOnWriteArrayList) {
        this.devices = copyOnWriteArrayList;
    }

    @Override // r5.c_2
    public final void a(s5.i_2 device) {
        // Devices whose type does not match MediaRenderer are skipped silently.
        if (!o5.h_2.a0(device.j, "urn:schemas-upnp-org:device:MediaRenderer", false)) {
            return;
        }
        // Renderers without AVTransport, or lacking either SetAVTransportURI or Play, are also
        // skipped. Nothing checks for duplicates, so a device reported twice is added twice.
        r5.p_2 service = device.l("urn:upnp-org:serviceId:AVTransport");
        if (service == null) {
            return;
        }
        r5.a_2 setUriAction = service.b("SetAVTransportURI");
        if (setUriAction == null) {
            return;
        }
        r5.a_2 playAction = service.b("Play");
        if (playAction == null) {
            return;
        }
        // A CopyOnWriteArrayList lets this add run while another thread iterates the list.
        this.devices.add(new ChannelRepository.RemoteDisplay(device, setUriAction, playAction));
    }
}
