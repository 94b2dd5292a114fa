/*
 * Concatenates three strings in order; a null part becomes "null".
 */
package app.format;

/** Joins label parts. */
public final class TextFormat {
    public static String concat3(String first, String second, String third) {
        return first + second + third;
    }
}
