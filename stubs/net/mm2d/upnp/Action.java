/*
 * Stand-in for mmupnp's Action (net.mm2d.upnp, not served): invokes one SOAP action on the
 * service's control URL and returns the out arguments by name.
 */
package net.mm2d.upnp;

import org.w3c.dom.Element;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Action {
    private final String name;
    private final String serviceType;
    private final URL controlUrl;

    Action(String name, String serviceType, URL controlUrl) {
        this.name = name;
        this.serviceType = serviceType;
        this.controlUrl = controlUrl;
    }

    public String getName() {
        return name;
    }

    /**
     * Sends the arguments in the given order. A SOAP fault comes back as the entries
     * "UPnPError/errorCode" and "UPnPError/errorDescription" when returnErrorResponse is set, and
     * as an IOException otherwise.
     */
    /** invokeSync under the name the cast stop request calls (null argument values are sent empty). */
    public Map<String, String> execute(Map arguments, boolean returnErrorResponse) throws IOException {
        Map<String, String> values = new LinkedHashMap<>();
        for (Object entry : arguments.entrySet()) {
            Map.Entry argument = (Map.Entry) entry;
            values.put(String.valueOf(argument.getKey()), argument.getValue() == null ? "" : String.valueOf(argument.getValue()));
        }
        return invokeSync(values, returnErrorResponse);
    }

    public Map<String, String> invokeSync(Map<String, String> arguments, boolean returnErrorResponse) throws IOException {
        StringBuilder body = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>");
        body.append("<u:").append(name).append(" xmlns:u=\"").append(escape(serviceType)).append("\">");
        // Every key of the map is sent, in the map's own order; mmupnp's Action instead walks the
        // action's declared input arguments in the service's order and fills an absent value from
        // the related state variable's default.
        for (Map.Entry<String, String> argument : arguments.entrySet()) {
            body.append('<').append(argument.getKey()).append('>').append(escape(argument.getValue()))
                    .append("</").append(argument.getKey()).append('>');
        }
        body.append("</u:").append(name).append("></s:Body></s:Envelope>");
        Map<String, String> headers = new LinkedHashMap<>();
        headers.put("Content-Type", "text/xml; charset=\"utf-8\"");
        headers.put("SOAPACTION", "\"" + serviceType + "#" + name + "\"");
        Object[] answer = Http.request("POST", controlUrl, headers, body.toString().getBytes(StandardCharsets.UTF_8));
        int code = (Integer) answer[0];
        Element envelope;
        try {
            envelope = Device.parse((String) answer[1]);
        } catch (Exception e) {
            throw new IOException("bad answer " + code + " from " + controlUrl, e);
        }
        Element response = Device.child(Device.child(envelope, "Body"), code == 200 ? name + "Response" : "Fault");
        Map<String, String> result = new LinkedHashMap<>();
        if (code == 200 && response != null) {
            for (Element out : Device.children(response, "*")) {
                result.put(Device.localName(out), out.getTextContent());
            }
            return result;
        }
        Element error = response == null ? null : Device.child(Device.child(response, "detail"), "UPnPError");
        if (!returnErrorResponse || error == null) {
            throw new IOException("HTTP " + code + " from " + controlUrl);
        }
        result.put("UPnPError/errorCode", Device.text(error, "errorCode"));
        result.put("UPnPError/errorDescription", Device.text(error, "errorDescription"));
        return result;
    }

    private static String escape(String value) {
        return value == null ? "" : value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
