package app.builders;

/**
 * String building of the settings option lists: a label joined from its parts, e.g. 3, " " and
 * "hours" give "3 hours".
 */
public class StringHelper {
    public static String concat(Object first, Object second, Object third) {
        return String.valueOf(first) + second + third;
    }
}
