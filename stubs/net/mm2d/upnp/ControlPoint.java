/*
 * Stand-in for the UPnP control point of mmupnp (net.mm2d.upnp, not served by any registry). A DLNA
 * renderer or media server is a device, so this plain control point only finds what a server on
 * this machine announces: search() sends an SSDP M-SEARCH to 127.0.0.1 (port SSDP_PORT), reads the
 * LOCATION of each answer from a loopback host, loads that device description and its service
 * descriptions over HTTP and hands the device to the discovery listeners.
 */
package net.mm2d.upnp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

public final class ControlPoint {
    /** Port the M-SEARCH goes to on 127.0.0.1 (the SSDP port). */
    public static int SSDP_PORT = 1900;

    public interface DiscoveryListener {
        void onDiscover(Device device);
    }

    private final Set<DiscoveryListener> listeners = new CopyOnWriteArraySet<>();
    private final Set<String> locations = ConcurrentHashMap.newKeySet();
    private DatagramSocket socket;
    private Thread receiver;

    public void initialize() {
        locations.clear();
    }

    public void addDiscoveryListener(DiscoveryListener listener) {
        listeners.add(listener);
    }

    public void removeDiscoveryListener(DiscoveryListener listener) {
        listeners.remove(listener);
    }

    public synchronized void start() {
        if (socket != null) {
            return;
        }
        try {
            socket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
        } catch (SocketException e) {
            throw new IllegalStateException(e);
        }
        final DatagramSocket s = socket;
        receiver = new Thread(() -> receive(s), "upnp-ssdp");
        receiver.setDaemon(true);
        receiver.start();
    }

    /** A null or empty target searches for all devices (ssdp:all). */
    public void search(String st) {
        DatagramSocket s = socket;
        if (s == null) {
            return;
        }
        String target = st == null || st.isEmpty() ? "ssdp:all" : st;
        byte[] msg = ("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: "
                + target + "\r\n\r\n").getBytes(StandardCharsets.US_ASCII);
        try {
            s.send(new DatagramPacket(msg, msg.length, InetAddress.getLoopbackAddress(), SSDP_PORT));
        } catch (IOException ignored) {
            // nothing listens: no device is found
        }
    }

    public synchronized void stop() {
        if (socket != null) {
            socket.close();
            socket = null;
        }
        receiver = null;
    }

    public void terminate() {
        stop();
        listeners.clear();
        locations.clear();
    }

    private void receive(DatagramSocket s) {
        byte[] buf = new byte[2048];
        while (!s.isClosed()) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                s.receive(packet);
            } catch (IOException e) {
                return;
            }
            String location = header(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.US_ASCII), "location");
            if (location == null || !locations.add(location)) {
                continue;
            }
            try {
                URL url = new URL(location);
                if (!InetAddress.getByName(url.getHost()).isLoopbackAddress()) {
                    continue;
                }
                Device device = Device.load(location);
                for (DiscoveryListener listener : listeners) {
                    listener.onDiscover(device);
                }
            } catch (Exception e) {
                locations.remove(location);
            }
        }
    }

    private static String header(String message, String name) {
        for (String line : message.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().toLowerCase(Locale.ROOT).equals(name)) {
                return line.substring(colon + 1).trim();
            }
        }
        return null;
    }
}
