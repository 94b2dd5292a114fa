package app.net;

import app.util.UrlBuilder;

/** The app's own web pages' address, built like any other URL (UrlBuilder.Factory). */
public final class ServerUrl {
    private ServerUrl() {
    }

    public static final class Factory extends UrlBuilder.Factory {
    }
}
