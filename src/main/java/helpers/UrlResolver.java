package helpers;

import app.channel.actions.NetworkHelper;

/** Completes a playlist address: one without a scheme gets "http://"; local paths stay as they are. */
public final class UrlResolver {
    public static final NetworkHelper INSTANCE = NetworkHelper.INSTANCE;

    private UrlResolver() {
    }

    public static String resolve(NetworkHelper helper, String address) {
        if (address.startsWith("/")) {
            return address;
        }
        return NetworkHelper.withScheme(helper, address);
    }
}
