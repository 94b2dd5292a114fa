/*
 * Stand-in for mmupnp's Service (net.mm2d.upnp, not served): a device service with the actions its
 * service description lists.
 */
package net.mm2d.upnp;

import java.net.URL;
import java.util.List;

public final class Service {
    private final String serviceType;
    private final String serviceId;
    private final URL controlUrl;
    private final List<String> actionNames;

    Service(String serviceType, String serviceId, URL controlUrl, List<String> actionNames) {
        this.serviceType = serviceType;
        this.serviceId = serviceId;
        this.controlUrl = controlUrl;
        this.actionNames = actionNames;
    }

    public String getServiceType() {
        return serviceType;
    }

    public String getServiceId() {
        return serviceId;
    }

    public Action findAction(String name) {
        return actionNames.contains(name) ? new Action(name, serviceType, controlUrl) : null;
    }
}
