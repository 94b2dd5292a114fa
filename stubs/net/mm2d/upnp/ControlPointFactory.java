/*
 * Stand-in for mmupnp's ControlPointFactory (net.mm2d.upnp, not served): creates the plain
 * loopback-only control point of this folder.
 */
package net.mm2d.upnp;

public final class ControlPointFactory {
    private ControlPointFactory() {
    }

    public static ControlPoint create() {
        return new ControlPoint();
    }
}
