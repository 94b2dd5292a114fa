/*
 * Stand-in for mmupnp's Device (net.mm2d.upnp, not served): a device read from its description
 * XML at the LOCATION an SSDP answer gave, with its icons and services.
 */
package net.mm2d.upnp;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Builds a device in one blocking pass: load fetches the description at the location, takes icons
 * and services from its first device element, and fetches each service's SCPD to keep only its
 * action names. Nested deviceList entries are skipped, and the arguments and state variables in
 * the SCPD are dropped, unlike mmupnp, which also builds embedded devices and gives actions their
 * arguments and services their state variables.
 */
public final class Device {
    private final String location;
    private final String baseUrl;
    private final String deviceType;
    private final String friendlyName;
    private final List<Icon> iconList;
    private final List<Service> serviceList;

    private Device(String location, String baseUrl, String deviceType, String friendlyName, List<Icon> iconList, List<Service> serviceList) {
        this.location = location;
        this.baseUrl = baseUrl;
        this.deviceType = deviceType;
        this.friendlyName = friendlyName;
        this.iconList = iconList;
        this.serviceList = serviceList;
    }

    static Device load(String location) throws Exception {
        Element root = parse((String) Http.request("GET", new URL(location), Collections.emptyMap(), null)[1]);
        String baseUrl = text(root, "URLBase");
        Element device = child(root, "device");
        if (device == null) {
            throw new IllegalArgumentException("no device in " + location);
        }
        List<Icon> icons = new ArrayList<>();
        for (Element icon : children(child(device, "iconList"), "icon")) {
            icons.add(new Icon(text(icon, "mimetype"), number(text(icon, "width")), number(text(icon, "height")), text(icon, "url")));
        }
        List<Service> services = new ArrayList<>();
        for (Element service : children(child(device, "serviceList"), "service")) {
            String type = text(service, "serviceType");
            URL control = Http.makeAbsoluteUrl(baseUrl, location, text(service, "controlURL"));
            List<String> actions = new ArrayList<>();
            String scpd = text(service, "SCPDURL");
            if (scpd != null) {
                Element description = parse((String) Http.request("GET", Http.makeAbsoluteUrl(baseUrl, location, scpd), Collections.emptyMap(), null)[1]);
                for (Element action : children(child(description, "actionList"), "action")) {
                    actions.add(text(action, "name"));
                }
            }
            services.add(new Service(type, text(service, "serviceId"), control, actions));
        }
        return new Device(location, baseUrl, text(device, "deviceType"), text(device, "friendlyName"), icons, services);
    }

    public String getLocation() {
        return location;
    }

    /** The URLBase of the description, or the location when it has none. */
    public String getBaseUrl() {
        return baseUrl != null ? baseUrl : location;
    }

    public String getDeviceType() {
        return deviceType != null ? deviceType : "";
    }

    public String getFriendlyName() {
        return friendlyName != null ? friendlyName : "";
    }

    public List<Icon> getIconList() {
        return iconList;
    }

    public Service findServiceById(String id) {
        for (Service service : serviceList) {
            if (id.equals(service.getServiceId())) {
                return service;
            }
        }
        return null;
    }

    /** The first action of this name in any of the device's services. */
    public Action findAction(String name) {
        for (Service service : serviceList) {
            Action action = service.findAction(name);
            if (action != null) {
                return action;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return getFriendlyName();
    }

    static Element parse(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    static List<Element> children(Element parent, String name) {
        List<Element> list = new ArrayList<>();
        if (parent != null) {
            NodeList nodes = parent.getChildNodes();
            for (int i = 0; i < nodes.getLength(); i++) {
                Node node = nodes.item(i);
                if (node instanceof Element && (name.equals("*") || name.equals(localName(node)))) {
                    list.add((Element) node);
                }
            }
        }
        return list;
    }

    static Element child(Element parent, String name) {
        List<Element> list = children(parent, name);
        return list.isEmpty() ? null : list.get(0);
    }

    static String text(Element parent, String name) {
        Element element = child(parent, name);
        return element == null ? null : element.getTextContent().trim();
    }

    static String localName(Node node) {
        return node.getLocalName() != null ? node.getLocalName() : node.getNodeName();
    }

    private static int number(String value) {
        try {
            return value == null ? 0 : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
