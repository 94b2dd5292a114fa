package h1;

import app.upnp.AppUtils;

/** The scrambled name SignatureCheck calls for its salted hash; hands on to AppUtils.checksum. */
public final class u_2 {
    private u_2() {
    }

    public static int n(String text, String salt) {
        return AppUtils.checksum(text, salt);
    }
}
