/*
 * Two process-wide switches, both false until other code sets them.
 */
package app.cast;

public final class Flags {
    public static boolean enabled = false;
    public static boolean loaded  = false;
}
