/*
 * Stand-in for mmupnp's Icon (net.mm2d.upnp, not served): one entry of a device's iconList.
 */
package net.mm2d.upnp;

public final class Icon {
    private final String mimeType;
    private final int width;
    private final int height;
    private final String url;

    Icon(String mimeType, int width, int height, String url) {
        this.mimeType = mimeType;
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }
}
