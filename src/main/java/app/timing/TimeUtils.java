package app.timing;

/** The time helpers of app.upnp.StringUtils (seconds, randomBetween, ...) under the name the dispatcher uses. */
public class TimeUtils extends app.upnp.StringUtils {
    protected TimeUtils() {
    }
}
