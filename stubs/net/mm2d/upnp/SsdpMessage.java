/*
 * Stand-in for mmupnp's SsdpMessage (net.mm2d.upnp, not served): one SSDP announcement or search
 * answer, read by its header names (USN, LOCATION, ...). Only the member the app calls.
 */
package net.mm2d.upnp;

public interface SsdpMessage {
    /** The value of the named header, or null when the message has none. */
    String getHeader(String name);
}
